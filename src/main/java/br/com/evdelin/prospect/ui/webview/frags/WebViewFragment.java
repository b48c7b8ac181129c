/*
 * Shows a web page or PDF inside the host WebViewActivity, choosing the URL and toolbar title from
 * the type of the item passed under IntentKeys.ITEM_KEY. onCreate caches the arguments,
 * onCreateView inflates the layout, and onViewCreated sets up the WebView, branches on the item
 * and installs a WebViewClient that hides the activity's loading indicator when a page finishes.
 * For PDF links it stores the file URL, title and step in fields that the download and send
 * buttons later pass to the activity. It reaches the host through casts to WebViewActivity, so it
 * works only inside that activity, and it gets the terms URL through onResult and the send
 * dialog's answer through onEmailResult.
 */
package br.com.evdelin.prospect.ui.webview.frags;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.types.FormKind;
import app.ui.dialog.EmailDialogFragment;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.MessageItem;
import br.com.evdelin.prospect.data.entities.Notice;
import br.com.evdelin.prospect.data.entities.SupportItem;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.webview.WebViewActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import callbacks.EmailCallback;

import helper.BannerHelper;

import callback.DataCallback;

/**
 * Exibe recurso web dentro do aplicativo.
 */
public class WebViewFragment extends BaseFragment
        implements View.OnClickListener,
        DataCallback<String>,
        EmailCallback {

    /**
     * Filled in onCreate from getArguments(); onViewCreated reads it afterwards, relying on the
     * fragment lifecycle running onCreate first.
     */
    private Bundle mArguments;
    /**
     * These three stay null unless the item link is a PDF; the send path turns a null or unknown
     * mStep into an empty subject.
     */
    private String mFileUrl;
    private String mTitle;
    private String mStep;
    /**
     * Null until onViewCreated assigns it, which is why onResult checks it before loading.
     */
    private WebView mWebView;

    /**
     * The dialog reports back through this fragment's EmailCallback method.
     */
    private void showSendDialog() {
        EmailDialogFragment fragment = new EmailDialogFragment();
        fragment.setCallback(this);
        fragment.show(getParentFragmentManager(), EmailDialogFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web_view, container, false);

        BannerHelper.applyTypeface(getContext(), rootView.findViewById(R.id.propLayout), FontUtils.getWebViewBanner(),0);

        return rootView;
    }

    /**
     * @param url url para carregar no WebView
     */
    @Override
    public void onResult(String url) {
        if (url == null || url.trim().isEmpty()) return;
        if (mWebView != null) mWebView.loadUrl(url);
    }

    /**
     * Called by EmailDialogFragment; a null email skips the pattern check, and nothing is sent
     * unless confirmed is true.
     */
    @Override
    public void onEmailResult(String email, boolean confirmed) {
        // The keyboard is hidden after a 100 ms delay on the UI handler, and this is queued before
        // validation, so it also happens when the email is rejected below.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideKeyboardFromView(getActivity(), rootView);
            }
        }, 100L);
        if (email != null && AppUtils.isInvalidEmail(email)) {
            AppUtils.showSnackbar(rootView, R.string.string_invalid_pattern);
            return;
        }

        if (confirmed) {
            AppUtils.hideKeyboard(getActivity());
            // The subject is the title of the FormKind whose label matches mStep, or "" when
            // fromLabel finds none.
            FormKind formKind = FormKind.fromLabel(mStep);
            String stepSubject = formKind != null ? AppUtils.getStringByRes(formKind.getTitleRes()) : "";
            ((WebViewActivity) getActivity()).sendEmail(email, mFileUrl, mTitle, stepSubject);
        }
    }

    @Override
    public void onComplete() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every view lookup below expects these ids in fragment_web_view, and the buttons need
        // their click listener before any branch makes the bottom layout visible.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView tvTitle = view.findViewById(R.id.tv_web_view_title);
        mWebView = view.findViewById(R.id.web_view_prospect);
        mWebView.setKeepScreenOn(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        LinearLayout layoutBottomOptions = view.findViewById(R.id.ll_webview_bottom_layout);

        TextView btnDownloadFile = view.findViewById(R.id.btn_download_file);
        btnDownloadFile.setTypeface(FontUtils.getTypeface(), Typeface.NORMAL);
        btnDownloadFile.setOnClickListener(this);

        TextView btnSendFile = view.findViewById(R.id.btn_send_file);
        btnSendFile.setTypeface(FontUtils.getTypeface(), Typeface.NORMAL);

        btnSendFile.setOnClickListener(this);

        ((WebViewActivity)requireActivity()).showLoading();

        if (mArguments != null) {
            // The item's runtime type picks the branch: Notice, SupportItem or MessageItem; any
            // other type or a missing key loads nothing and leaves the title unset.
            if (mArguments.get(IntentKeys.ITEM_KEY) instanceof Notice) {
                Notice notice = mArguments.get(IntentKeys.ITEM_KEY) != null ? (Notice) mArguments.get(IntentKeys.ITEM_KEY) : null;
                boolean termsOfUse = mArguments.getBoolean(IntentKeys.IS_TERMS_KEY);
                boolean helpForm = mArguments.getBoolean(IntentKeys.IS_HELP_KEY);

                // Terms of use take priority over the help flag; a stored non-blank terms URL is
                // loaded at once, otherwise the activity fetches it and reports back through
                // onResult.
                if (termsOfUse) {
                    toolbar.setTitle(R.string.string_help_title_tool_bar);
                    tvTitle.setText(R.string.string_terms_of_use);
                    if(SessionPreferences.getTermsUrl() != null && !SessionPreferences.getTermsUrl().trim().isEmpty()) {
                        mWebView.loadUrl(SessionPreferences.getTermsUrl());
                    }else {
                        ((WebViewActivity)requireActivity()).fetchTerms(this);
                    }
                } else {
                    // The help and question branches differ only in the toolbar title; both load
                    // the notice text as the URL.
                    if (helpForm) {
                        toolbar.setTitle(notice != null ? notice.getTitle() : null);
                        tvTitle.setVisibility(View.GONE);
                        mWebView.loadUrl(notice != null ? notice.text : null);
                    } else {
                        toolbar.setTitle(R.string.string_question_title_tool_bar);
                        tvTitle.setVisibility(View.GONE);
                        mWebView.loadUrl(notice != null ? notice.text : null);
                    }
                }
            } else if (mArguments.get(IntentKeys.ITEM_KEY) instanceof SupportItem) {
                SupportItem item = mArguments.get(IntentKeys.ITEM_KEY) != null ? (SupportItem) mArguments.get(IntentKeys.ITEM_KEY) : null;
                toolbar.setTitle(item != null ? item.getTitle() : null);
                tvTitle.setVisibility(View.GONE);

                // Only a link whose trimmed text ends with ".pdf" goes through the viewer URL,
                // with the raw link appended to it. The match is case-sensitive, so "a.PDF" is
                // loaded directly. This is the only place that sets mFileUrl, mTitle and
                // mStep and shows the download and send buttons, so onClick depends on it.
                if(item != null && item.getLink() != null && !item.getLink().trim().isEmpty() && item.getLink().trim().endsWith(".pdf")) {
                    mFileUrl = item.getLink();
                    mTitle = item.getTitle();
                    mStep = item.getStep();
                    mWebView.loadUrl(AppUtils.getStringByRes(R.string.key_google_docs_viewer_url) + item.getLink());
                    layoutBottomOptions.setVisibility(View.VISIBLE);
                }else {
                    mWebView.loadUrl(item != null && item.getLink() != null && !item.getLink().trim().isEmpty() ?
                            item.getLink() : "https://goo.gl/80VhzY");
                }

            } else if (mArguments.get(IntentKeys.ITEM_KEY) instanceof MessageItem) {
                // Unlike SupportItem, the toolbar title is trimmed, and the stored title comes
                // from the subtitle rather than the title.
                MessageItem item = mArguments.get(IntentKeys.ITEM_KEY) != null ? (MessageItem) mArguments.get(IntentKeys.ITEM_KEY) : null;
                toolbar.setTitle(item != null ? (item.getTitle().trim()) : "");
                tvTitle.setVisibility(View.GONE);

                // The same PDF rule as the SupportItem branch applies: a trimmed link ending in
                // ".pdf" opens through the viewer URL and shows the bottom options, and a blank
                // link falls back to the fixed short URL.
                if(item != null && item.getLink() != null && !item.getLink().trim().isEmpty() && item.getLink().trim().endsWith(".pdf")) {
                    mFileUrl = item.getLink();
                    mTitle = item.getSubTitle();
                    mStep = item.getStep();
                    mWebView.loadUrl(AppUtils.getStringByRes(R.string.key_google_docs_viewer_url) + item.getLink());
                    layoutBottomOptions.setVisibility(View.VISIBLE);
                }else {
                    mWebView.loadUrl(item != null && item.getLink() != null && !item.getLink().trim().isEmpty() ?
                            item.getLink() : "https://goo.gl/80VhzY");
                }
            }
        }

        // Runs after the branches set the toolbar title; when the host is an AbstractActivity, the
        // up indicator is then replaced with ic_back.
        setupToolbar(toolbar, true, true);
        if (getActivity() instanceof AbstractActivity) {
            AppCompatActivity appCompatActivity = (AbstractActivity) getActivity();
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The page can finish after the fragment is detached, when requireActivity() would
                // throw, so the callback returns early instead.
                if (!isAdded()) return;

                ((WebViewActivity)requireActivity()).hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AppUtils.showSnackbar(view, R.string.string_error_loading_web_view);
                view.loadUrl("about:blank");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Returning false lets the WebView load every clicked link itself, so navigation stays
            // inside this fragment.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The download button passes the stored PDF URL to the activity, and the send button opens
        // the email dialog, whose answer comes back in onEmailResult.
        switch(v.getId()) {
            case R.id.btn_download_file:
                ((WebViewActivity)getActivity()).downloadFile(mFileUrl);
                break;
            case R.id.btn_send_file:
                showSendDialog();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mArguments = getArguments();
    }
}
