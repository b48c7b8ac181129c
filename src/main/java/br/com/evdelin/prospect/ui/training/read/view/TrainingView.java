/*
 * Wraps one training page in a frame, shown in a WebView loaded from the item's link. The loading
 * view stays up until the page finishes or fails, then gives way to the WebView. Only the
 * constructor taking a TrainingContentItem builds this content; the two AttributeSet constructors
 * leave the frame empty.
 */
package br.com.evdelin.prospect.ui.training.read.view;

import android.annotation.SuppressLint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.TrainingContentItem;
import br.com.evdelin.prospect.util.FontUtils;

import helper.BannerHelper;

public class TrainingView extends FrameLayout {

    public TrainingView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrainingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TrainingView(@NonNull final Context context, @NonNull final TrainingContentItem item) {
        super(context);

        setUpWebView(item);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView(@NonNull final TrainingContentItem item) {

        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied;
        // addView at the end attaches it to this frame with the frame's default params.
        final View layout = FrameLayout.inflate(getContext(), R.layout.training_view, null);

        // The title typeface goes over the whole inflated tree before the WebView and loading
        // views are looked up.
        BannerHelper.applyTypeface(getContext(), (ViewGroup) layout, FontUtils.getTitleTypeface(), 0);

        final WebView webView = layout.findViewById(R.id.read_training_web_view);
        webView.loadUrl(item.getLink());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setKeepScreenOn(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setJavaScriptEnabled(true);

        final RelativeLayout loadingView = layout.findViewById(R.id.read_training_loading);
        // Made visible before the client is set; only the two callbacks below hide it again.
        loadingView.setVisibility(View.VISIBLE);

        // The anonymous client holds loadingView and webView, so both callbacks switch the same
        // two views.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);
                // The WebView's starting visibility comes from the layout; it is forced visible
                // here once the page is done.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // Replaces the failed page with a blank one, which in turn finishes and runs
                // onPageFinished, leaving the loading view hidden.
                view.loadUrl("about:blank");
            }
        });

        addView(layout);
    }
}
