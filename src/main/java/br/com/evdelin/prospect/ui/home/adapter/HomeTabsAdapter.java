/*
 * Keeps an ordered list of tab fragments with matching titles and serves them to a fragment pager,
 * along with a custom tab view for each title. Callers add entries by class; each class is created
 * through its no-argument constructor, optionally given an arguments Bundle, and appended with its
 * title. A null class or one that fails to instantiate is logged and skipped, so the two lists
 * stay the same length and index i pairs title i with fragment i. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches the resumed
 * state.
 */
package br.com.evdelin.prospect.ui.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.util.FontUtils;

import java.util.ArrayList;
import java.util.List;

import helper.BannerHelper;
import logging.AppLog;
import androidx.annotation.NonNull;

public class HomeTabsAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public HomeTabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    /**
     * Returns null for a null class or for any instantiation failure, such as a missing public
     * no-argument constructor; failures are logged with the class's simple name.
     */
    private Fragment createFragment(Class<? extends Fragment> fragmentClass) {
        if (fragmentClass == null) {
            return null;
        }

        try {
            return fragmentClass.newInstance();
        } catch (Exception e) {
            AppLog.error("Error " + e.getMessage() + " | Frag: " + fragmentClass.getSimpleName(), getClass(), "getFragment");
            return null;
        }
    }

    private void addFragmentEntry(Fragment fragment, String title) {
        if (fragment != null) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    public View createTabView(int position, Context context, ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, container, false);
        BannerHelper.applyTypeface(context, (ViewGroup) view, FontUtils.getButtonFont(), Gravity.NO_GRAVITY);

        TextView textView = view.findViewById(R.id.text_title_tab);
        textView.setText(getPageTitle(position));

        // The update badge in the tab layout is always hidden by this method.
        view.findViewById(R.id.content_tab_update).setVisibility(View.GONE);

        return view;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the added entries throws from List.get, as it does in getItem.
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every fragment as changed makes the pager re-query its pages after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Class<? extends Fragment> fragmentClass, String title) {
        addFragmentWithArgs(fragmentClass, title, null);
    }

    public void addFragmentWithArgs(Class<? extends Fragment> fragmentClass, String title, Bundle bundle) {
        Fragment fragment = createFragment(fragmentClass);
        if (bundle != null && fragment != null) {
            try {
                fragment.setArguments(bundle);
            } catch (Exception e) {
                AppLog.error("Error: " + e, getClass(), "addFragment");
            }
        }

        addFragmentEntry(fragment, title);
    }

}
