/*
 * Shows the help tab: a vertical list of help menu items plus links for the terms of use and for
 * sharing the app, with actions routed through the hosting MainActivity. Items are requested from
 * ItemsManager once the view exists and arrive back in onResult. An empty result makes the
 * fragment ask its parent MainFragment to fetch entities through SupportItemsCallback before
 * loading again. On every resume, the soft keyboard is hidden after a short delay.
 */
package br.com.evdelin.prospect.ui.home.frags;

import android.annotation.SuppressLint;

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

import callback.DataCallback;
import helper.BannerHelper;

import androidx.annotation.NonNull;

public class HelpFragment extends BaseFragment implements View.OnClickListener, QuestionAdapter.OnItemClickListener, DataCallback<List<HelpMenuItem>> {

    private QuestionAdapter questionAdapter;

    /**
     * Needs an attached activity and a created rootView; requireActivity throws if the fragment is
     * detached.
     */
    protected void hideKeyboard() {
        AppUtils.hideKeyboardFromView(requireActivity(), rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_help, container, false);
        BannerHelper.applyTypeface(requireContext(), rootView.findViewById(R.id.propLayout), FontUtils.getBodyFont(), Gravity.NO_GRAVITY);
        return rootView;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.rv_view_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A fixed size tells the RecyclerView that changes to its items will not resize the list
        // view itself.
        recyclerView.setHasFixedSize(true);

        questionAdapter = new QuestionAdapter(this);
        recyclerView.setAdapter(questionAdapter);

        TextView seeTheTerms = view.findViewById(R.id.tv_see_terms_of_use);
        seeTheTerms.setOnClickListener(this);
        seeTheTerms.setOnTouchListener(TouchVisibilityController.getInstance());

        TextView shareWithFriend = view.findViewById(R.id.tv_share_with_friend);
        shareWithFriend.setOnClickListener(this);
        shareWithFriend.setOnTouchListener(TouchVisibilityController.getInstance());

        // The adapter is set before loading so the callback can fill it as soon as results arrive.
        ItemsManager.loadHelpMenuItems(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_terms_of_use: {
                // The terms open in a web view, so without a network only a snackbar is shown.
                if (!AppUtils.isNetworkAvailable(v.getContext())) {
                    AppUtils.showSnackbar(v, R.string.string_error_internet_connection);
                    return;
                }

                ((MainActivity) requireActivity()).openWebView();
            }
            break;
            case R.id.tv_share_with_friend: {
                AppUtils.shareApp(requireActivity(), rootView);
            }
            break;
        }
    }

    @Override
    public void onItemClick(HelpMenuItem item) {
        // Help ids are matched as two-character strings: 01 opens training, 02 and 06 open the
        // question screen with true and false, 03 and 05 send the contact email, and 04 opens
        // chat. Any other id is ignored.
        switch (item.getHelpId()) {
            case "01": {
                ((MainActivity) requireActivity()).openTraining();
            }
            break;
            case "02": {
                ((MainActivity) requireActivity()).openQuestion(true);
            }
            break;
            case "03":
            case "05": {
                AppUtils.sendContactEmail(requireActivity(), rootView);
            }
            break;
            case "04": {
                ((MainActivity) requireActivity()).openChat();
            }
            break;
            case "06": {
                ((MainActivity) requireActivity()).openQuestion(false);
            }
            break;
        }
    }

    @Override
    public void onResult(List<HelpMenuItem> items) {
        // If the parent is not a MainFragment, no fetch is requested and the list stays empty.
        if (items == null || items.isEmpty()) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof MainFragment) {
                ((MainFragment) fragment).requestEntities(new SupportItemsCallback());
            }
            return;
        }

        // setItems replaces the whole list and redraws every row.
        questionAdapter.setItems(items);
    }

    @Override
    public void onComplete() {
        // Sem implementação
    }

    public void onCancel() {
        // Sem implementação
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting with a 100 ms delay runs the hide after the current resume work has finished.
        uiHandler.postDelayed(this::hideKeyboard, 100);
    }

    /**
     * An empty result shows an error snackbar and stops there. Otherwise the help items are loaded
     * again into the outer fragment. onComplete hides the activity's loading indicator.
     */
    private class SupportItemsCallback implements DataCallback<List<HelpMenuItem>> {

        @Override
        public void onResult(List<HelpMenuItem> items) {
            if (items == null || items.isEmpty()) {
                AppUtils.showSnackbar(rootView, R.string.string_error_loading_support_items);
                return;
            }

            // The reload reports to the outer onResult, which fills the adapter when the list is
            // non-empty.
            ItemsManager.loadHelpMenuItems(HelpFragment.this);
        }

        @Override
        public void onComplete() {
            ((MainActivity) requireActivity()).hideLoading();
        }

        public void onCancel() {
            // Sem implementação
        }
    }
}
