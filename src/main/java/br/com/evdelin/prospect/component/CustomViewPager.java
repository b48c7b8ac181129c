/*
 * A ViewPager whose swiping can be switched off with setSwipe, and it starts switched on. When
 * off, both touch methods return false, so the pager neither takes touches from its children nor
 * pages on a drag.
 */
package br.com.evdelin.prospect.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private boolean swipeEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets child views keep the gesture instead of the pager intercepting it.
        if (swipeEnabled)
            return super.onInterceptTouchEvent(event);
        return false;
    }

    @Override
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeEnabled)
            return super.onTouchEvent(event);
        return false;
    }

    public void setSwipe(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
