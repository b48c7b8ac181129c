/*
 * Lists the item responses of one form kind, with a counter for each status and banners that lead
 * to messages. onCreate keeps the arguments, and onViewCreated reads the kind from them, sets the
 * toolbar and creates the adapter. onResume then asks FormResponseManager for the items, and the
 * answer arrives in onResult, which fills the adapter and the counters. An empty answer makes the
 * host ViewTypeActivity load the items again, with this fragment as the callback. For kinds other
 * than FORM, onResume also loads message items, whose callback shows the send banners and the
 * total.
 */
package br.com.evdelin.prospect.ui.viewtype.frags;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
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
import br.com.evdelin.prospect.component.CustomTypefaceSpan;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.data.entities.MessageItem;
import br.com.evdelin.prospect.manager.FormResponseManager;
import br.com.evdelin.prospect.manager.MessageItemManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.viewtype.ViewTypeActivity;
import br.com.evdelin.prospect.ui.viewtype.adapter.ViewTypeAdapter;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import java.util.List;
import java.util.Locale;

import callback.DataCallback;

import listeners.ViewTypeListener;

import androidx.annotation.NonNull;

import app.types.FormKind;
import app.types.StatusTag;

import helper.BannerHelper;

public class ViewTypeFragment extends BaseFragment implements ViewTypeListener, View.OnClickListener, DataCallback<List<ItemResponse>> {
    /**
     * Null when the arguments carry no PROSPECT_TYPE; onResume then returns before loading
     * anything.
     */
    private FormKind prospectType;
    /**
     * Created in onViewCreated; onResult assumes it already exists.
     */
    private ViewTypeAdapter adapter;
    private LinearLayout sendTopLayout;
    private LinearLayout sendBottomLayout;
    private TextView totalText;
    /**
     * Kept in onCreate and read once in onViewCreated.
     */
    private Bundle arguments;

    /**
     * Shows four counts as plain numbers, one each for PENDENT, WAITING, REPROVED and APPROVED,
     * read from FormResponseManager for the current kind. It runs on view creation, on each resume
     * and on each result, so the counters follow the loaded data.
     */
    private void bindStatusCounters(final View view) {
        final TextView pendentText = view.findViewById(R.id.pendent);
        pendentText.setTypeface(FontUtils.getRegularTypeface(), Typeface.NORMAL);
        pendentText.setText(String.valueOf(FormResponseManager.countItemResponsesByCode(prospectType, StatusTag.PENDENT.getTag())));

        final TextView waitingText = view.findViewById(R.id.waiting);
        waitingText.setTypeface(FontUtils.getRegularTypeface(), Typeface.NORMAL);
        waitingText.setText(String.valueOf(FormResponseManager.countItemResponsesByCode(prospectType, StatusTag.WAITING.getTag())));

        final TextView reprovedText = view.findViewById(R.id.reproved);
        reprovedText.setTypeface(FontUtils.getRegularTypeface(), Typeface.NORMAL);
        reprovedText.setText(String.valueOf(FormResponseManager.countItemResponsesByCode(prospectType, StatusTag.REPROVED.getTag())));

        final TextView approvedText = view.findViewById(R.id.approved);
        approvedText.setTypeface(FontUtils.getRegularTypeface(), Typeface.NORMAL);
        approvedText.setText(String.valueOf(FormResponseManager.countItemResponsesByCode(prospectType, StatusTag.APPROVED.getTag())));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // rootView is a field of the base fragment; onResult, onResume and openItem use it for the
        // counters and for snackbars.
        rootView = inflater.inflate(R.layout.fragment_view_type, container, false);

        BannerHelper.applyTypeface(getContext(),
                rootView.findViewById(R.id.propLayout),
                FontUtils.getBannerTypeface(), 0);

        return rootView;
    }

    @Override
    public void onPause() {
        // While the kind is disabled in the session, clearType is called for it every time the
        // screen pauses.
        if (!SessionPreferences.isTypeEnabled(prospectType)) {
            SessionPreferences.clearType(prospectType);
        }

        super.onPause();
    }

    @Override
    public void onResult(final List<ItemResponse> itemResponses) {
        // A null or empty result makes the activity's loadItems run with this fragment as the
        // callback, so its answer comes back to this method. Meanwhile the adapter keeps showing
        // its previous list.
        if (itemResponses == null || itemResponses.isEmpty()) {
            ((ViewTypeActivity) getActivity()).loadItems(prospectType, this);
            return;
        }
        adapter.setItems(itemResponses);
        // Counted again after the adapter is filled, so the numbers match the list just shown.
        bindStatusCounters(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no kind there is nothing to load or count.
        if (prospectType == null) return;

        FormResponseManager.loadItemResponses(prospectType, this);
        // The counters are set at once from the stored data, then set again by onResult when the
        // load answers.
        bindStatusCounters(rootView);

        // Compares labels, not enum identity. For FORM no messages are fetched, so the send
        // banners keep whatever visibility the layout gives them.
        if (!(prospectType.getLabel().equals(FormKind.FORM.getLabel()))) {
            MessageItemManager.loadMessageItems(prospectType, new ViewTypeDataCallback());
        }
    }

    @Override
    public void onComplete() {
        // The load can finish after the fragment has left its activity; then there is no loading
        // indicator to hide.
        if (getActivity() == null) {
            return;
        }
        ((ViewTypeActivity) getActivity()).hideLoading();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (arguments != null) {
            // Read with Bundle.get and cast, so the value under PROSPECT_TYPE must be a FormKind,
            // or the cast throws ClassCastException.
            prospectType = (FormKind) arguments.get(IntentKeys.PROSPECT_TYPE);
            if (prospectType != null) {
                toolbar.setTitle(prospectType.getTitleRes());
            }
        }
        setupToolbar(toolbar, true, true);

        if (getActivity() instanceof AbstractActivity) {
            final AbstractActivity activity = (AbstractActivity) getActivity();
            final ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // Replaces the up indicator only when the host extends AbstractActivity and has a
                // support action bar.
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            }
        }

        bindStatusCounters(view);

        final RecyclerView recyclerView = view.findViewById(R.id.rv_view_type);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter must exist before onResume() loads the items, because their result reaches
        // onResult(), which fills the adapter.
        adapter = new ViewTypeAdapter(this);
        recyclerView.setAdapter(adapter);

        // Both send layouts share one case in onClick.
        sendTopLayout = view.findViewById(R.id.ll_top_view_send_you);
        sendTopLayout.setOnClickListener(this);

        sendBottomLayout = view.findViewById(R.id.ll_bottom_view_send_you);
        sendBottomLayout.setOnClickListener(this);

        ((TextView) view.findViewById(R.id.tv_message_top))
                .setTypeface(FontUtils.getRegularTypeface(), Typeface.NORMAL);

        ((TextView) view.findViewById(R.id.tv_message_bottom))
                .setTypeface(FontUtils.getMediumTypeface(), Typeface.NORMAL);

        final TextView warningText = view.findViewById(R.id.tv_send_you_warning);
        warningText.setTypeface(FontUtils.getSemiBoldTypeface(), Typeface.NORMAL);

        final String warningMessage = AppUtils.getStringByRes(R.string.string_send_you_warning);

        // The span runs from index 39 to the end of the warning text and draws that part bold in
        // color_fdff23. The text therefore needs at least 39 characters for setSpan to accept the
        // range.
        final SpannableString spannable = new SpannableString(warningMessage);
        spannable.setSpan(new CustomTypefaceSpan(FontUtils.getBoldTypeface(), AppUtils.getColorByRes(R.color.color_fdff23)),
                39, warningMessage.length(), 0);
        warningText.setText(spannable);

        // Filled later by ViewTypeDataCallback when messages arrive.
        totalText = view.findViewById(R.id.tv_message_total);
    }

    @Override
    public void openItem(final ItemResponse response) {
        if (response == null) return;

        // A FORM row is blocked with a snackbar when the session login is null or blank, unless
        // its identifier equals "FR001". Every other row is passed to the activity.
        if (response.getStep().equals(FormKind.FORM.getLabel())
                && !response.getItemIdentifier().equals("FR001")
                && (SessionPreferences.getLogin() == null || SessionPreferences.getLogin().trim().isEmpty())) {

            AppUtils.showSnackbar(rootView, R.string.string_must_fill_my_data_first);
            return;
        }

        ((ViewTypeActivity) getActivity()).openItem(response);
    }

    @Override
    public void onClick(final View view) {
        // Both banners open the messages for the current kind. One second later they mark the
        // session as synced, which hides the top banner the next time message results arrive.
        switch (view.getId()) {
            case R.id.ll_top_view_send_you:
            case R.id.ll_bottom_view_send_you:
                ((ViewTypeActivity) getActivity()).openMessage(prospectType);

                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Writes the flag only when it is not already set.
                        if (!(SessionPreferences.isSynced())) {
                            SessionPreferences.setSynced(true);
                        }
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    /**
     * Callback que recebe as mensagens e exibe o total delas.
     */
    private class ViewTypeDataCallback implements DataCallback<List<MessageItem>> {
        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onResult(final List<MessageItem> messageItems) {
            // A null or empty list leaves both banners and the total as they were.
            if (messageItems == null || messageItems.isEmpty()) return;

            // The top banner shows only until the session is marked synced; the bottom banner
            // shows whenever there are messages.
            sendTopLayout.setVisibility(SessionPreferences.isSynced() ? View.GONE : View.VISIBLE);
            sendBottomLayout.setVisibility(View.VISIBLE);

            // Formats the count with the default locale, so 12 messages appear as 12 written in
            // that locale's digits.
            totalText.setText(String.format(Locale.getDefault(), "%d", messageItems.size()));
        }
    }
}
