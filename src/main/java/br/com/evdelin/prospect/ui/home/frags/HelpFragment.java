package br.com.evdelin.prospect.ui.home.frags;

import a.a_2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.HelpMenuItem;
import br.com.evdelin.prospect.manager.ItemsManager;
import br.com.evdelin.prospect.ui.home.MainActivity;
import br.com.evdelin.prospect.ui.home.adapter.QuestionAdapter;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;

import java.util.List;

import app.callbacks.DataCallback;
import app.helpers.BannerHelper;

import app.annotations.meta.d_2;

/**
 * Help screen with help items plus terms and share links. If no help items load, the parent
 * MainFragment is asked to fetch support entities, and the help items are loaded again after that.
 */
public class HelpFragment extends BaseFragment implements View.OnClickListener, QuestionAdapter.OnItemClickListener, DataCallback<List<HelpMenuItem>> {

    private QuestionAdapter questionAdapter;

    private void hideKeyboard() {
        AppUtils.hideKeyboardFromView(D2(), rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_help, container, false);
        BannerHelper.addBanner(F2(), (ViewGroup) rootView.findViewById(R.id.propLayout), FontUtils.getBodyFont(), Gravity.NO_GRAVITY);
        return rootView;
    }

    @Override
    @a_2("ClickableViewAccessibility")
    public void onViewCreated(@d_2 View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.rv_view_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.k3(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Changes to the items never resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        questionAdapter = new QuestionAdapter(this);
        recyclerView.setAdapter(questionAdapter);

        TextView seeTheTerms = view.findViewById(R.id.tv_see_terms_of_use);
        seeTheTerms.setOnClickListener(this);
        seeTheTerms.setOnTouchListener(TouchVisibilityController.getInstance());

        TextView shareWithFriend = view.findViewById(R.id.tv_share_with_friend);
        shareWithFriend.setOnClickListener(this);
        shareWithFriend.setOnTouchListener(TouchVisibilityController.getInstance());

        // Loading starts only after the adapter is attached, so onResult always has an adapter to
        // fill.
        ItemsManager.loadHelpMenuItems(this);
    }

    /**
     * Opening the terms needs a connection. Without one, a snackbar is shown and the web view
     * stays closed.
     */
    @a_2("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_terms_of_use: {
                if (!AppUtils.isNetworkAvailable(v.getContext())) {
                    AppUtils.showSnackbar(v, R.string.string_error_internet_connection);
                    return;
                }

                ((MainActivity) D2()).openWebView();
            }
            break;
            case R.id.tv_share_with_friend: {
                AppUtils.shareApp(D2(), rootView);
            }
            break;
        }
    }

    /**
     * Ids are matched as strings. "03" and "05" both open the contact email, and unknown ids do
     * nothing.
     */
    @Override
    public void onItemClick(HelpMenuItem item) {
        switch (item.getHelpId()) {
            case "01": {
                ((MainActivity) D2()).openTraining();
            }
            break;
            case "02": {
                ((MainActivity) D2()).openQuestion(true);
            }
            break;
            case "03":
            case "05": {
                AppUtils.sendContactEmail(D2(), rootView);
            }
            break;
            case "04": {
                ((MainActivity) D2()).openChat();
            }
            break;
            case "06": {
                ((MainActivity) D2()).openQuestion(false);
            }
            break;
        }
    }

    /**
     * A null or empty list triggers the fallback only when the parent is MainFragment. Otherwise
     * nothing is shown.
     */
    @Override
    public void onResult(List<HelpMenuItem> items) {
        if (items == null || items.isEmpty()) {
            Fragment fragment = B0();
            if (fragment instanceof MainFragment) {
                ((MainFragment) fragment).requestEntities(new SupportItemsCallback());
            }
            return;
        }

        questionAdapter.setItems(items);
    }

    @Override
    public void onRefresh() {
        // Sem implementação
    }

    @Override
    public void onCancel() {
        // Sem implementação
    }

    @Override
    public void T1() {
        super.T1();

        // Hides the keyboard 100 ms later through uiHandler, not within this call.
        uiHandler.postDelayed(this::hideKeyboard, 100);
    }

    /**
     * An empty result shows an error snackbar and stops there. Otherwise the help items are loaded
     * again into the outer fragment. onRefresh hides the activity's loading indicator.
     */
    private class SupportItemsCallback implements DataCallback<List<HelpMenuItem>> {

        @Override
        public void onResult(List<HelpMenuItem> items) {
            if (items == null || items.isEmpty()) {
                AppUtils.showSnackbar(rootView, R.string.string_error_loading_support_items);
                return;
            }

            ItemsManager.loadHelpMenuItems(HelpFragment.this);
        }

        @Override
        public void onRefresh() {
            ((MainActivity) D2()).hideLoading();
        }

        @Override
        public void onCancel() {
            // Sem implementação
        }
    }
}
