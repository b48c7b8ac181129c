/*
 * Backs a PagerAdapter with a list of Views filled through addPage. instantiateItem attaches the
 * view at a position to the container and returns that same view as the page key. destroyItem
 * casts the key back to a View to remove it, so isViewFromObject is a plain identity test.
 */
package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class ViewListPagerAdapter extends PagerAdapter {
    private final List<View> views;

    public ViewListPagerAdapter() {
        super();
        views = new ArrayList<>();
    }

    @Override
    public void destroyItem(
            ViewGroup container,
            int position,
            @NonNull Object object
    ) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View view = views.get(position);
        if (view != null) {
            view.setTag(position);
        }

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(
            @NonNull View view,
            @NonNull Object object
    ) {
        return view == object;
    }

    public void addPage(View view) {
        views.add(view);
    }

    /**
     * Returns the backing list itself, so edits through it change what getCount and
     * instantiateItem see.
     */
    public List<View> getViews() {
        return views;
    }
}
