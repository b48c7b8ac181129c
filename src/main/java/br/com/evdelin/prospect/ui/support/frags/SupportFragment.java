/*
 * Shows the support items for one form step. The step arrives in the arguments; the fragment first
 * asks SupportItemManager for stored items, and onResult either fills the adapter or asks the host
 * SupportActivity to fetch them from the server. The server path reports to the inner
 * SupportItemsCallback, which hides the loading indicator and, when items came back, triggers
 * another local read. The host has to be a SupportActivity, since several calls cast getActivity()
 * to it.
 */
package br.com.evdelin.prospect.ui.support.frags;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.SupportItem;
import br.com.evdelin.prospect.manager.SupportItemManager;
import br.com.evdelin.prospect.ui.support.SupportActivity;
import br.com.evdelin.prospect.ui.support.adapter.SupportAdapter;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import androidx.annotation.NonNull;
import helper.BannerHelper;
import callback.DataCallback;
import app.types.FormKind;

import java.util.List;

public class SupportFragment extends BaseFragment implements SupportAdapter.OnHelpClickListener, DataCallback<List<SupportItem>> {

    /**
     * Created in onViewCreated before the first local read starts, so onResult always finds it
     * set.
     */
    private SupportAdapter adapter;
    /**
     * The form kind from the arguments, used for both the local reads and the server request; when
     * the arguments lack it, nothing is loaded.
     */
    private FormKind step;
    /**
     * Captured in onCreate, which runs before onViewCreated reads it.
     */
    private Bundle arguments;

    public SupportFragment() {
    }

    /**
     * The local read's completion needs no action; the loading indicator belongs to the server
     * path, which SupportItemsCallback ends.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_support, container, false);
        // The body font is applied to everything under propLayout.
        BannerHelper.applyTypeface(getContext(), rootView.findViewById(R.id.propLayout), FontUtils.getBodyFont(), 0);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_support_info);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new SupportAdapter(this);
        recyclerView.setAdapter(adapter);

        ImageView stepImage = view.findViewById(R.id.iv_step_picture);
        TextView stepName = view.findViewById(R.id.tv_step_name);
        stepName.setTypeface(FontUtils.getTitleFont(), Typeface.NORMAL);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.string_support_title_tool_bar);
        // The toolbar uses the same green that the status bar shows once loading has ended.
        toolbar.setBackgroundResource(R.color.color_5FA40F);
        setupToolbar(toolbar, true, true);

        if (getActivity() instanceof AbstractActivity) {
            ActionBar actionBar = ((AbstractActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // A close icon replaces the default up arrow.
                actionBar.setHomeAsUpIndicator(R.drawable.ic_clear);
            }
        }

        if (arguments != null) {
            step = (FormKind) arguments.get(IntentKeys.EXTRA_FORM_KIND);
            if (step != null) {
                // Title and icon come from the step itself and are shown before any items arrive.
                stepName.setText(step.getTitleRes());
                stepImage.setImageDrawable(ContextCompat.getDrawable(view.getContext(), step.getIconRes()));
                // Local read. The result comes back to onResult below.
                SupportItemManager.loadSupportItems(step, this);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public void onResult(List<SupportItem> supportItems) {
        // Each empty local read starts a new server request. The chain ends once the stored items
        // read back non-empty or the server returns none. Nothing is done once the screen is left.
        if (getActivity() == null) return;
        if (supportItems == null || supportItems.isEmpty()) {
            // Nothing stored locally yet, fetch the items from the server
            ((SupportActivity) getActivity()).setStatusBarColor(R.color.colorPrimary);
            ((SupportActivity) getActivity()).loadSupportItems(step, new SupportItemsCallback());
        } else {
            ((SupportActivity) getActivity()).setStatusBarColor(R.color.color_5FA40F);
            // Replaces the adapter's whole list with the stored items.
            adapter.setItems(supportItems);
        }
    }

    /**
     * Receives the outcome of SupportActivity.loadSupportItems through
     * SupportItemManager.replaceSupportItems. onStart does nothing because the activity already
     * showed the loading indicator.
     */
    private class SupportItemsCallback implements DataCallback<List<SupportItem>> {

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
            // Skips the UI calls when the fragment is no longer attached to an activity.
            if (getActivity() == null) return;
            ((SupportActivity) getActivity()).hideLoading();
            ((SupportActivity) getActivity()).setStatusBarColor(R.color.color_5FA40F);
        }

        @Override
        public void onResult(List<SupportItem> supportItems) {
            if (supportItems == null || supportItems.isEmpty()) {
                // The list keeps whatever it showed before, and this snackbar is the only
                // feedback.
                AppUtils.showSnackbar(rootView, R.string.string_error_loading_support_items);
            } else {
                // Reads the local store again instead of showing supportItems directly, so the
                // list is always filled through the fragment's onResult.
                SupportItemManager.loadSupportItems(step, SupportFragment.this);
            }
        }
    }

    @Override
    public void onHelpClick(SupportItem supportItem) {
        // The page opens in a web view, so the connection is checked first; when offline only a
        // snackbar appears.
        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }
        ((SupportActivity) getActivity()).openSupportPage(supportItem);
    }
}
