package br.com.evdelin.prospect.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import br.com.evdelin.prospect.ui.home.view.DocumentView;
import br.com.evdelin.prospect.ui.home.view.FormView;
import br.com.evdelin.prospect.ui.home.view.MarketingView;
import br.com.evdelin.prospect.ui.home.view.VisitView;

import app.listeners.MarketingCallback;

import app.types.FormKind;

import app.annotations.meta.d_2;

/**
 * Four fixed pages in this order: form, visit, document, marketing. Each page is a new view added
 * straight to the container, and that view is also the page key.
 */
public class HomePagerAdapter extends PagerAdapter {

    private final MarketingCallback callback;

    public HomePagerAdapter(MarketingCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * Each created page also reports its kind to the callback. The pager can create pages next to
     * the visible one, so this fires for pages that are not on screen.
     */
    @d_2
    @Override
    public Object instantiateItem(@d_2 ViewGroup container, int position) {
        FrameLayout layout = null;

        if (position == 0) {
            layout = new FormView(container.getContext());
            ((FormView) layout).setCallback(callback);
            callback.onTypeSelected(FormKind.FORM);
        } else if (position == 1) {
            layout = new VisitView(container.getContext());
            ((VisitView) layout).setCallback(callback);
            callback.onTypeSelected(FormKind.VISIT);
        } else if (position == 2) {
            layout = new DocumentView(container.getContext());
            ((DocumentView) layout).setCallback(callback);
            callback.onTypeSelected(FormKind.DOCUMENT);
        } else if (position == 3) {
            layout = new MarketingView(container.getContext());
            ((MarketingView) layout).setCallback(callback);
            callback.onTypeSelected(FormKind.MARKETING);
        }

        // The tag records the page index on the view itself.
        if (layout != null) {
            layout.setTag(position);
        }

        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(@d_2 View view, @d_2 Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @d_2 Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are destroyed and recreated whenever a data set change is notified.
     */
    @Override
    public int getItemPosition(@d_2 Object object) {
        return POSITION_NONE;
    }
}
