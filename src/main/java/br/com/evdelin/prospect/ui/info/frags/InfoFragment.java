/*
 * Shows one proposal's form as pages in a pager that cannot be swiped, moved only by previous and
 * next buttons. It loads the proposal's sub-item responses, builds one InfoView per page and keeps
 * one validity flag per page, which the views update and which decides whether next is enabled.
 * Views register their field holders in two places: a list of text holders, used for CPF/CNPJ
 * checks and address filling, and a map keyed by identifier, used for saving values, radio checks
 * and sending. On the last page, next sends the form through the hosting InfoActivity; on
 * completion the proposal is marked waiting and the activity finishes with a result.
 */
package br.com.evdelin.prospect.ui.info.frags;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import pager.ViewListPagerAdapter;
import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.CustomViewPager;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.manager.FormResponseManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.ui.info.InfoActivity;
import br.com.evdelin.prospect.ui.info.holder.CombViewHolder;
import br.com.evdelin.prospect.ui.info.holder.OptViewHolder;
import br.com.evdelin.prospect.ui.info.holder.ProspectViewHolder;
import br.com.evdelin.prospect.ui.info.holder.StrViewHolder;
import br.com.evdelin.prospect.ui.info.view.InfoView;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.DocumentValidator;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.HashUtils;
import br.com.evdelin.prospect.util.IntentKeys;
import callback.BackPressListener;
import callback.DataCallback;
import app.zalderio.ZaldeRioAddress;
import app.zalderio.PostalCodeResponse;
import com.evdelin.zalderio.PostalCodeService;
import callbacks.DialogCallback;
import app.ui.dialog.ProspectDialogFragment;
import helper.BannerHelper;
import listener.InfoFieldListener;
import listener.ValidationCallback;
import formresponse.FormResponse;
import network.ApiCallback;
import app.types.FieldType;
import app.types.FormKind;
import app.types.StatusTag;
import app.types.StepState;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InfoFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        InfoFieldListener, View.OnClickListener, BackPressListener, DataCallback<List<SubItemResponse>>, DialogCallback {

    /**
     * Item passed in the arguments under IntentKeys.EXTRA_ITEM; when absent, no responses are
     * loaded and no pages are built.
     */
    private ItemResponse proposal;

    private Bundle arguments;
    private CustomViewPager viewPager;
    private TextView previousButton;
    private TextView nextButton;
    private TextView pageCounterView;

    private ViewListPagerAdapter pagerAdapter;
    /**
     * One flag per page, indexed by pager position; allocated in onResult and changed through
     * onValidityChanged.
     */
    private boolean[] pageValid;
    /**
     * Recomputed by updateSubmitState on every validity change; when true, back press shows a
     * confirmation dialog instead of moving back a page.
     */
    private boolean hasUnsavedChanges;
    /**
     * Step menu entry for the proposal's step; a GREEN or GREEN_DISABLED status blocks postal code
     * lookup, saving and sending.
     */
    private StepMenuItem proposalIndicator;

    /**
     * Text-field holders appended by addHolders; duplicates are kept, since nothing is removed or
     * checked.
     */
    private List<StrViewHolder> fieldHolders;
    /**
     * Holders of every kind, keyed by identifier; a later holder with the same identifier replaces
     * the earlier one.
     */
    private Map<String, ProspectViewHolder> fieldHolderMap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        fieldHolders = new ArrayList<>();
        fieldHolderMap = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is also the anchor for every snackbar this fragment shows.
        rootView = inflater.inflate(R.layout.fragment_info, container, false);
        BannerHelper.applyTypeface(getContext(), rootView.findViewById(R.id.propLayout), FontUtils.getDefaultTypeface(), 0);
        return rootView;
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.string_identification_title_tool_bar);
        if (arguments != null) {
            proposal = (ItemResponse) arguments.get(IntentKeys.EXTRA_ITEM);
            if (proposal != null) {
                toolbar.setTitle(proposal.getTitle());
                // The step label is mapped to a FormKind to find the matching step menu entry.
                proposalIndicator = StepMenuManager.getStepMenuItem(FormKind.fromLabel(proposal.getStep()));
                // The responses come back through onResult(List), which builds the pages.
                FormResponseManager.loadSubItemResponses(proposal.getItemIdentifier(), this);
            }
        }
        setupToolbar(toolbar, true, true);
        if (getActivity() instanceof AbstractActivity) {
            ActionBar actionBar = ((AbstractActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
        viewPager = view.findViewById(R.id.view_pager_info);
        // With swiping off, page changes go only through the buttons, so the CPF/CNPJ checks and
        // the save in goToNextPage cannot be bypassed.
        viewPager.setSwipe(false);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new ViewListPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        pageCounterView = view.findViewById(R.id.tv_counter_page);
        pageCounterView.setTypeface(FontUtils.getCounterTypeface(), Typeface.NORMAL);
        previousButton = view.findViewById(R.id.btn_info_previous);
        previousButton.setTypeface(FontUtils.getButtonTypeface(), Typeface.NORMAL);
        nextButton = view.findViewById(R.id.btn_info_next);
        nextButton.setTypeface(FontUtils.getButtonTypeface(), Typeface.NORMAL);
        bindClickListener(previousButton, this);
        bindClickListener(nextButton, this);
        setBackPressListener(this);

        // The adapter has no pages yet at this point, so the total shows zero until onResult
        // rewrites the counter.
        pageCounterView.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_pattern_counter_page), 1, pagerAdapter.getCount()));
    }

    @Override
    public void onComplete() {

    }

    /**
     * Approved proposals close at once. Otherwise unsaved changes raise the dialog, whose answer
     * arrives in onDialogResult; with none, back moves one page back, or finishes the host on the
     * first page, but only when the host is InfoActivity.
     */
    @Override
    public void onBackPressed() {
        if (proposal != null && proposal.getStatus().equals(StatusTag.APPROVED.getTag())) {
            getActivity().finish();
            return;
        }
        if (hasUnsavedChanges) {
            ProspectDialogFragment dialog = new ProspectDialogFragment();
            dialog.setContentWithListener(AppUtils.getStringByRes(R.string.string_form_dialog_title),
                    AppUtils.getStringByRes(R.string.string_form_dialog_body),
                    AppUtils.getStringByRes(R.string.string_form_dialog_bottom),
                    AppUtils.getStringByRes(R.string.string_continue),
                    AppUtils.getStringByRes(R.string.string_get_out),
                    this);
            dialog.show(getFragmentManager(), ProspectDialogFragment.class.getName());
        } else {
            if (viewPager.getCurrentItem() > 0) {
                goToPreviousPage();
            } else {
                if (getActivity() != null && getActivity() instanceof InfoActivity) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based, so one is added for display.
        pageCounterView.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_pattern_counter_page), position + 1, pagerAdapter.getCount()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResult(List<SubItemResponse> subItemResponses) {
        // A null or empty list leaves the pager empty and the counter unchanged.
        if (subItemResponses != null && !subItemResponses.isEmpty()) {
            List<SubItemResponse> list = AppUtils.filterValidItems(subItemResponses);
            // Page count is the item count divided by four, rounded up: 10 valid items give 10 / 4
            // + 1 = 3 pages, while 8 give exactly 2.
            int paging = list.size() % 4 == 0 ? list.size() / 4 : list.size() / 4 + 1;
            // Flags start false, so next stays disabled until a view reports its page valid.
            pageValid = new boolean[paging];
            for (int i = 0; i < paging; i++) addPage(list, i);
            // The filter can leave no items, giving zero pages; the paging check keeps the flag
            // array from being indexed when it is empty.
            nextButton.setEnabled(paging > 0 && pageValid[viewPager.getCurrentItem()]);
            pageCounterView.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_pattern_counter_page), 1, pagerAdapter.getCount()));
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addHolders(List<StrViewHolder> holders) {
        // A null or empty list is ignored.
        if (holders != null && !holders.isEmpty()) fieldHolders.addAll(holders);
    }

    @Override
    public void requestPostalCodeSearch(String cep, ValidationCallback callback) {
        // Completed steps cannot be edited, so the lookup is refused with a message.
        if (proposalIndicator != null && (proposalIndicator.getStatus().equals(StepState.GREEN) ||
                proposalIndicator.getStatus().equals(StepState.GREEN_DISABLED))) {
            AppUtils.showSnackbar(rootView, R.string.string_cannot_edit);
            return;
        }
        if (AppUtils.isNetworkAvailable(getContext())) {
            searchPostalCode(cep, callback);
        } else {
            // Offline, the keyboard is closed so the snackbar is visible.
            AppUtils.hideKeyboard(getActivity());
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
        }
    }

    @Override
    public void onRadioHoldersLoaded(List<OptViewHolder> optViewHolders) {
    }

    private void addPage(List<SubItemResponse> items, int position) {
        // Each view gets the whole filtered list plus its page index, and this fragment as both
        // field listener and validity callback.
        InfoView view = new InfoView(nextButton.getContext(), items, position, this);
        view.setCallback(this);
        pagerAdapter.addPage(view);
    }

    private void goToNextPage() {
        // Advances unless already on the last page, then relabels next as send when the last page
        // is reached.
        if (viewPager.getCurrentItem() != pagerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
        if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
            nextButton.setText(R.string.string_send);
        }
        if (viewPager.getCurrentItem() > 0) {
            previousButton.setVisibility(View.VISIBLE);
        }
        // The button follows the validity of the page now shown, not of the page just left.
        nextButton.setEnabled(pageValid[viewPager.getCurrentItem()]);
        // Revalidates every page view and then stores all field values, so moving forward also
        // saves progress.
        refreshPages();
        saveFields();
    }

    private void goToPreviousPage() {
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
        if (viewPager.getCurrentItem() == 0) {
            previousButton.setVisibility(View.INVISIBLE);
        }
        // Any step back leaves the last page, so the button goes back to its next label.
        nextButton.setText(R.string.string_next);
        nextButton.setEnabled(pageValid[viewPager.getCurrentItem()]);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_info_previous:
                goToPreviousPage();
                break;
            case R.id.btn_info_next:
                // The CPF check runs first; a failure stops both navigation and sending.
                boolean invalidCPF = isDocumentInvalid(FieldType.CPF);
                if (invalidCPF) {
                    AppUtils.showSnackbar(v, R.string.string_invalid_cpf);
                    return;
                }
                // A checked "FRS13" option skips the CNPJ check
                if (!isRadioChecked("FRS13") && isDocumentInvalid(FieldType.CNPJ)) {
                    AppUtils.showSnackbar(v, R.string.string_invalid_cnpj);
                    return;
                }
                // On the last page, next sends the form instead of advancing.
                if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                    sendForm();
                } else {
                    goToNextPage();
                }
                break;
        }
    }

    /**
     * Returns true when the holder list is null. Returns false when no holder has this component
     * type, so a form without the document passes. Otherwise the first holder of that type with
     * non-empty unmasked text is validated; if every such holder is empty the result is true, so a
     * blank CPF field triggers the invalid-CPF message.
     */
    private boolean isDocumentInvalid(FieldType fieldType) {
        if (fieldHolders == null) {
            return true;
        }
        boolean hasInputId = false;
        for (StrViewHolder holder : fieldHolders) {
            if (holder.getEntity().getComponentType().equals(fieldType.getValue())) {
                hasInputId = true;
                break;
            }
        }
        if (!hasInputId) {
            return false;
        }
        for (StrViewHolder holder : fieldHolders) {
            String doc;
            Editable editable = holder.getEditText().getText();
            if (editable != null && !editable.toString().trim().isEmpty()) {
                // Unmasking strips the formatting, so the validators see only the document text.
                doc = HashUtils.unmask(editable.toString().trim());
            } else {
                doc = null;
            }
            if (holder.getEntity().getComponentType().toUpperCase().equals(fieldType.getValue()) && doc != null && !doc.isEmpty()) {
                if (fieldType.equals(FieldType.CPF)) {
                    return !DocumentValidator.isValidCpf(doc);
                } else {
                    return !DocumentValidator.isValidCnpj(doc);
                }
            }
        }
        return true;
    }

    /**
     * Nothing is written for completed steps.
     */
    private void saveFields() {
        if (proposalIndicator != null && (proposalIndicator.getStatus().equals(StepState.GREEN) ||
                proposalIndicator.getStatus().equals(StepState.GREEN_DISABLED))) {
            return;
        }
        // Each holder kind stores a different value: the raw text, the checked radio button id as
        // a string (-1 when none is checked), or the spinner's selected position as a string.
        // Holders of other kinds are skipped.
        for (Map.Entry<String, ProspectViewHolder> entry : fieldHolderMap.entrySet()) {
            SubItemResponse response;
            String val;
            if (entry.getValue() instanceof StrViewHolder) {
                StrViewHolder holder = (StrViewHolder) entry.getValue();
                response = holder.getEntity();
                val = holder.getEditText().getText().toString();
            } else if (entry.getValue() instanceof OptViewHolder) {
                OptViewHolder holder = (OptViewHolder) entry.getValue();
                response = holder.getEntity();
                val = String.valueOf(holder.getRadioGroup().getCheckedRadioButtonId());
            } else if (entry.getValue() instanceof CombViewHolder) {
                CombViewHolder holder = (CombViewHolder) entry.getValue();
                response = holder.getEntity();
                val = String.valueOf(holder.getSpinner().getSelectedItemPosition());
            } else {
                continue;
            }
            response.setValue(val);
            // No callback is passed, so no result of the update is handled here.
            FormResponseManager.updateSubItemResponse(response, null);
        }
    }

    /**
     * The final flag is true when both incomplete-field checks report true, or when the status is
     * PENDENT and the check with false reports nothing incomplete; a WAITING status always clears
     * it.
     */
    private void updateSubmitState() {
        hasUnsavedChanges = true;
        boolean completeInvalid = AppUtils.hasIncompleteField(fieldHolderMap, true);
        boolean completeValid = AppUtils.hasIncompleteField(fieldHolderMap, false);
        StatusTag statusTag = StatusTag.fromTag(proposal.getStatus());
        hasUnsavedChanges = (completeValid && completeInvalid) || (statusTag != null && statusTag.getTag().equals(StatusTag.PENDENT.getTag()) && !completeValid);
        boolean isWaiting = statusTag != null && statusTag.getTag().equals(StatusTag.WAITING.getTag());
        if (isWaiting) hasUnsavedChanges = false;
    }

    /**
     * Values are saved before sending so the stored responses match the screen;
     * SubmitCallback.onComplete then calls submitProposal.
     */
    private void sendForm() {
        if (proposalIndicator != null && (proposalIndicator.getStatus().equals(StepState.GREEN) ||
                proposalIndicator.getStatus().equals(StepState.GREEN_DISABLED))) {
            AppUtils.showSnackbar(rootView, R.string.string_cannot_edit);
            return;
        }
        saveFields();
        if (proposal == null) {
            return;
        }
        ((InfoActivity) getActivity()).sendForms(proposal, fieldHolderMap, new SubmitCallback());
    }

    /**
     * Skipped when the fragment is detached. Otherwise marks the proposal WAITING and stores it,
     * clears the session entry for the step's type when that type is not enabled, and returns
     * RESULT_OK with the "formularioEnviado" extra set to true before finishing.
     */
    private void submitProposal() {
        if (getActivity() == null) {
            return;
        }
        ((InfoActivity) getActivity()).hideLoading();
        proposal.setStatus(StatusTag.WAITING.getTag());
        FormResponseManager.updateItemResponse(proposal, null);
        FormKind type = FormKind.fromLabel(proposal.getStep());
        if (!SessionPreferences.isTypeEnabled(type)) {
            SessionPreferences.clearType(type);
        }
        Intent data = new Intent();
        data.putExtra("formularioEnviado", true);
        requireActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * Asks every page view to revalidate its inputs, which can call back into onValidityChanged.
     */
    private void refreshPages() {
        for (View view : pagerAdapter.getViews()) {
            if (view instanceof InfoView) {
                ((InfoView) view).validateInput();
            }
        }
    }

    /**
     * Closes the keyboard and shows the host's loading state before the lookup; the postal code is
     * unmasked before it is sent.
     */
    private void searchPostalCode(CharSequence postalCode, ValidationCallback callback) {
        AppUtils.hideKeyboardFromView(requireActivity(), rootView);
        ((InfoActivity) requireActivity()).showLoading();
        PostalCodeService.search(HashUtils.unmask(postalCode.toString()), new ApiCallback<PostalCodeResponse>() {

            @Override
            public void onSuccess(PostalCodeResponse postalCodeResponse) {
                // Any exception while handling the reply, such as requireActivity throwing after
                // the fragment detaches, is caught and printed rather than rethrown.
                try {
                    ((InfoActivity) requireActivity()).hideLoading();
                    // A null reply hides the loading state and shows no message.
                    if (postalCodeResponse != null) {
                        // Only status "002" carries an address to fill in
                        if (postalCodeResponse.getData() != null
                                && postalCodeResponse.getData().getBody() != null
                                && postalCodeResponse.getData().getBody().getZaldeRioItem() != null
                                && postalCodeResponse.getData().getBody().getZaldeRioItem().getZaldeRioAddress() != null
                                && postalCodeResponse.getData().getBody().getZaldeRioItem().getZaldeRioAddress().getIdResult() != null
                                && !postalCodeResponse.getData().getBody().getZaldeRioItem().getZaldeRioAddress().getIdResult().trim().isEmpty()
                                && postalCodeResponse.getData().getBody().getZaldeRioItem().getZaldeRioAddress().getIdResult().equals("002")) {
                            // The service's own result text is shown before the fields are filled.
                            AppUtils.showSnackbar(rootView, postalCodeResponse.getData().getBody().getZaldeRioItem().getZaldeRioAddress().getResult());
                            fillAddressFields(postalCodeResponse.getData().getBody().getZaldeRioItem().getZaldeRioAddress(), callback);
                        } else {
                            AppUtils.showSnackbar(rootView, R.string.string_postal_code_not_found);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // A detached fragment ignores the error.
                if (getActivity() == null) {
                    return;
                }
                ((InfoActivity) requireActivity()).hideLoading();
                AppUtils.showSnackbar(rootView, R.string.string_service_unavailable);
            }
        });
    }

    /**
     * Each address part goes into a text field whose sub-item identifier, compared in upper case,
     * matches one of two ids; other holders are left untouched.
     */
    private void fillAddressFields(ZaldeRioAddress result, ValidationCallback callback) {
        if (result != null && fieldHolders != null && !fieldHolders.isEmpty()) {
            for (StrViewHolder holder : fieldHolders) {
                EditText textView;
                String val;
                if (holder.getEntity().getSubItemIdentifier().toUpperCase().equals("FRS08") || holder.getEntity().getSubItemIdentifier().toUpperCase().equals("FRS23")) {
                    textView = holder.getEditText();
                    val = result.getNeighborhoodOne();
                } else if (holder.getEntity().getSubItemIdentifier().toUpperCase().equals("FRS09") || holder.getEntity().getSubItemIdentifier().toUpperCase().equals("FRS24")) {
                    textView = holder.getEditText();
                    val = result.getCity();
                } else if (holder.getEntity().getSubItemIdentifier().toUpperCase().equals("FRS10") || holder.getEntity().getSubItemIdentifier().toUpperCase().equals("FRS25")) {
                    textView = holder.getEditText();
                    val = result.getUf();
                } else if (holder.getEntity().getSubItemIdentifier().toUpperCase().equals("FRS07") || holder.getEntity().getSubItemIdentifier().toUpperCase().equals("FRS22")) {
                    textView = holder.getEditText();
                    val = result.getName();
                } else {
                    continue;
                }
                textView.setText(val);
            }
            // Validation runs once after all fields are set, even when no holder matched.
            if (callback != null) callback.validate();
        }
    }

    /**
     * Stores the flag for the reporting page, then sets next from the page currently shown, which
     * can be a different page.
     */
    @Override
    public void onValidityChanged(boolean valid, int position) {
        pageValid[position] = valid;
        nextButton.setEnabled(pageValid[viewPager.getCurrentItem()]);
        updateSubmitState();
    }

    /**
     * A false answer finishes the activity; true leaves the form open.
     */
    @Override
    public void onDialogResult(boolean confirmed) {
        if (!confirmed) {
            getActivity().finish();
        }
    }

    /**
     * True only when the holder for this id is an option holder whose checked radio button id is
     * 1; an unknown id gives false.
     */
    @Override
    public boolean isRadioChecked(String fieldId) {
        if (fieldHolderMap == null) {
            return false;
        }
        ProspectViewHolder holder = fieldHolderMap.get(fieldId);
        return holder instanceof OptViewHolder &&
                ((OptViewHolder) holder).getRadioGroup().getCheckedRadioButtonId() == Integer.parseInt("1");
    }

    @Override
    public void addHolder(ProspectViewHolder holder) {
        // Null holders are ignored.
        if (holder == null) return;
        fieldHolderMap.put(holder.getIdentifier(), holder);
    }

    /**
     * Only completion matters here: it triggers submitProposal, while the result and start events
     * are ignored.
     */
    private class SubmitCallback implements DataCallback<FormResponse> {
        @Override
        public void onResult(FormResponse formSubmission) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {
            submitProposal();
        }
    }
}
