/*
 * Supplies a ViewPager with four fixed step cards that are plain views rather than fragments, in
 * page order: form, visit, document and marketing. Each card receives the shared StepCardCallback.
 * The callback is also told which FormKind was built each time the pager instantiates a page,
 * including when a page is rebuilt after being destroyed. Destroyed pages are removed from the
 * container. Because getItemPosition returns POSITION_NONE, every page is rebuilt whenever
 * notifyDataSetChanged is called.
 */
package br.com.evdelin.prospect.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import br.com.evdelin.prospect.ui.home.view.DocumentView;
import br.com.evdelin.prospect.ui.home.view.FormView;
import br.com.evdelin.prospect.ui.home.view.MarketingView;
import br.com.evdelin.prospect.ui.home.view.VisitView;

import listener.StepCardCallback;

import app.types.FormKind;

import androidx.annotation.NonNull;

public class HomePagerAdapter extends PagerAdapter {

    private final StepCardCallback callback;

    public HomePagerAdapter(StepCardCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // Fixed page count, which must stay in step with the four positions handled in
        // instantiateItem.
        return 4;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FrameLayout layout = null;

        if (position == 0) {
            layout = new FormView(container.getContext());
            ((FormView) layout).setCallback(callback);
            callback.onCardCreated(FormKind.FORM);
        } else if (position == 1) {
            layout = new VisitView(container.getContext());
            ((VisitView) layout).setCallback(callback);
            callback.onCardCreated(FormKind.VISIT);
        } else if (position == 2) {
            layout = new DocumentView(container.getContext());
            ((DocumentView) layout).setCallback(callback);
            callback.onCardCreated(FormKind.DOCUMENT);
        } else if (position == 3) {
            layout = new MarketingView(container.getContext());
            ((MarketingView) layout).setCallback(callback);
            callback.onCardCreated(FormKind.MARKETING);
        }

        if (layout != null) {
            // The page position is stored as the view's tag so it can be read back from the view
            // alone.
            layout.setTag(position);
        }

        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
