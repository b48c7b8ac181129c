/*
 * Shows the help messages for one FormKind and opens a tapped message in a web view. onCreate
 * keeps the arguments. onViewCreated reads FORM_KIND from them, sets the title and asks
 * MessageItemManager for stored items, with this fragment as the callback. If nothing is stored,
 * onResult has MessageActivity.loadMessages fetch from the server with a MessageListCallback. That
 * callback reloads the saved items from the manager into this fragment, so onResult runs again and
 * fills the adapter. The host must be a MessageActivity, because onHelpClicked, onResult and the
 * inner callback cast the activity to it.
 */
package br.com.evdelin.prospect.ui.message.frags;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.MessageItem;
import br.com.evdelin.prospect.ui.message.MessageActivity;
import br.com.evdelin.prospect.ui.message.adapter.HelpAdapter;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.IntentKeys;
import br.com.evdelin.prospect.manager.MessageItemManager;

import java.util.List;
import java.util.Locale;

import androidx.annotation.NonNull;
import app.types.FormKind;
import helper.BannerHelper;
import callback.DataCallback;

public class MessageFragment extends BaseFragment implements DataCallback<List<MessageItem>>, HelpAdapter.OnHelpClickListener {

    private HelpAdapter      adapter;
    private Bundle           arguments;
    /**
     * Set from the arguments in onViewCreated and null when FORM_KIND is missing. Both the server
     * fetch and the reload use it.
     */
    private FormKind         form;

    @Override
    public View onCreateView(LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        // propLayout gets the default typeface across its children before the view is returned.
        BannerHelper.applyTypeface(getContext(), rootView.findViewById(R.id.propLayout), FontUtils.getDefaultTypeface(), 0);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.string_message_title_tool_bar);
        setupToolbar(toolbar, true, true);

        // With an AbstractActivity host that has an action bar, the home button shows a close icon
        // instead of the default one.
        if (getActivity() instanceof AbstractActivity) {
            ActionBar actionBar = ((AbstractActivity)getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_clear);
            }
        }

        // The right side and the total block of fragment_message are hidden on this screen.
        LinearLayout rightLayout = view.findViewById(R.id.ll_message_right_side);
        rightLayout.setVisibility(View.GONE);

        LinearLayout totalLayout = view.findViewById(R.id.ll_message_total);
        totalLayout.setVisibility(View.GONE);

        TextView topTextView = view.findViewById(R.id.tv_message_top);
        topTextView.setTypeface(FontUtils.getHeadingTypeface(), Typeface.NORMAL);

        TextView bottomTextView = view.findViewById(R.id.tv_message_bottom);
        bottomTextView.setTypeface(FontUtils.getDefaultTypeface(), Typeface.NORMAL);
        bottomTextView.setText(R.string.string_message_second_sub_title);

        // arguments is assigned in onCreate. Without it, or without a FORM_KIND, the title stays unset
        // and nothing is loaded.
        if (arguments != null) {
            form = (FormKind) arguments.get(IntentKeys.FORM_KIND);
            if (form != null) {
                String title = AppUtils.getStringByRes(R.string.string_message_second_title);
                String formTitle = AppUtils.getStringByRes(form.getTitleRes());
                // The second-title string is a format pattern; the form's title text is
                // substituted into it using the device locale.
                topTextView.setText(String.format(Locale.getDefault(), title, formTitle));

                // Reads the locally stored items, which are delivered to onResult.
                MessageItemManager.loadMessageItems(form, this);
            }
        }

        RecyclerView messageView = view.findViewById(R.id.rv_message);

        LinearLayoutManager layoutManager = new LinearLayoutManager(messageView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        messageView.setLayoutManager(layoutManager);
        messageView.setHasFixedSize(true);

        // The fragment itself is the click listener, so taps arrive in onHelpClicked.
        adapter = new HelpAdapter(this);
        messageView.setAdapter(adapter);
    }

    @Override
    public void onHelpClicked(MessageItem message) {
        // When offline, a snackbar is shown and the web view is not opened.
        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }

        ((MessageActivity) getActivity()).openWebView(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onResult(List<MessageItem> messages) {
        // Null or empty local data triggers the server fetch; any other list goes straight to the
        // adapter.
        if (messages == null || messages.isEmpty()) {
            ((MessageActivity) getActivity()).loadMessages(form, new MessageListCallback());
        } else {
            adapter.setItems(messages);
        }
    }

    /**
     * Callback for the server fetch. onComplete hides the loading started in loadMessages, and
     * onResult either reports an error or reads the saved items back through the fragment's own
     * onResult.
     */
    private class MessageListCallback implements DataCallback<List<MessageItem>> {

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
            ((MessageActivity) getActivity()).hideLoading();
        }

        @Override
        public void onResult(List<MessageItem> messages) {
            // An empty server result is shown as a loading error instead of fetching again.
            if (messages == null || messages.isEmpty()) {
                AppUtils.showSnackbar(rootView, R.string.string_error_loading_messages_items);
            } else {
                // Reading back from the manager sends the list through the same onResult path as a
                // local load.
                MessageItemManager.loadMessageItems(form, MessageFragment.this);
            }
        }
    }
}
