/*
 * Builds one page of a form from a list of entries. It takes the page's slice of at most four
 * entries and inflates a row for each by component type. Each row is wrapped in a holder and
 * reported to the listener. InfoView is itself the TextWatcher for text rows and the click
 * listener for radio buttons and the postal-code button. Combo rows get an inner selection
 * listener. Any edit, tap or selection reruns validateInput, which tells the listener whether the
 * page is complete. The postal-code button asks the listener to look up the typed code.
 */
package br.com.evdelin.prospect.ui.info.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import helper.BannerHelper;

import app.types.FieldType;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.manager.FormResponseManager;
import br.com.evdelin.prospect.ui.info.holder.CombViewHolder;
import br.com.evdelin.prospect.ui.info.holder.OptViewHolder;
import br.com.evdelin.prospect.ui.info.holder.ProspectViewHolder;
import br.com.evdelin.prospect.ui.info.holder.StrViewHolder;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.HashUtils;

import java.util.ArrayList;
import java.util.List;

import listener.InfoFieldListener;
import listener.ValidationCallback;

public class InfoView extends FrameLayout implements View.OnClickListener, TextWatcher, ValidationCallback {

    /**
     * Holders for each row kind are filled by buildViews and read by validateInput. cepViewHolder
     * keeps the last postal-code holder built and stays null when the page has none.
     */
    private List<StrViewHolder> strViews;
    private List<OptViewHolder> optViews;
    private List<CombViewHolder> combViews;
    private StrViewHolder cepViewHolder;

    private int pagePosition;
    private InfoFieldListener callback;

    /**
     * The layout-inflation constructors pass no entries and no callback, so they add only the
     * empty page layout.
     */
    public InfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        buildViews(null, 0);
    }

    public InfoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildViews(null, 0);
    }

    public InfoView(
            @NonNull Context context, @NonNull List<SubItemResponse> entities, int page, InfoFieldListener callback) {
        super(context);
        this.callback = callback;
        buildViews(entities, page);
    }

    private void notifyHolderAdded(ProspectViewHolder holder) {
        if (callback != null) {
            callback.addHolder(holder);
        }
    }

    /**
     * This is the only add method that skips a null entry. Each combo row gets its own
     * ItemSelectionListener, which just reruns validation.
     */
    private void addCombView(SubItemResponse entity, LinearLayout ll, int idx) {

        if (entity == null) {
            return;
        }

        final View view = inflate(getContext(), R.layout.item_comb, null);
        BannerHelper.applyTypeface(ll.getContext(), (ViewGroup) view, FontUtils.getBannerTypeface(), 0);
        // The spinner's answers are fetched by the entry's sub-item identifier.
        final ProspectViewHolder holder = new CombViewHolder(
                FormResponseManager.listAnswerResponses(entity.getSubItemIdentifier()),
                entity, view, idx, new ItemSelectionListener());
        // The page index is set after construction because the holder constructors do not take it.
        holder.setPagePosition(pagePosition);
        combViews.add((CombViewHolder) holder);

        notifyHolderAdded(holder);
        ll.addView(view);
    }

    private void addOptView(SubItemResponse entity, LinearLayout ll, int idx) {
        final View view = inflate(getContext(), R.layout.item_opt, null);
        BannerHelper.applyTypeface(ll.getContext(), (ViewGroup) view, FontUtils.getBannerTypeface(), 0);
        final ProspectViewHolder holder = new OptViewHolder(
                FormResponseManager.listAnswerResponses(entity.getSubItemIdentifier()),
                entity, view, idx, this);
        holder.setPagePosition(pagePosition);
        optViews.add((OptViewHolder) holder);

        notifyHolderAdded(holder);
        ll.addView(view);
    }

    private void addStrView(SubItemResponse entity, LinearLayout ll, int idx, int inputType) {

        final View view = inflate(getContext(), R.layout.item_str, null);
        BannerHelper.applyTypeface(ll.getContext(), (ViewGroup) view, FontUtils.getBannerTypeface(), 0);
        final ProspectViewHolder holder =
                new StrViewHolder(entity, view, idx, inputType, this);
        holder.setPagePosition(pagePosition);
        strViews.add((StrViewHolder) holder);

        notifyHolderAdded(holder);
        ll.addView(view);
    }

    /**
     * A postal-code row is a numeric text holder in its own layout. It is also kept in
     * cepViewHolder so onClick can read the typed code when the row's button is tapped.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addCepView(SubItemResponse entity, LinearLayout ll, int idx) {
        final View view = inflate(getContext(), R.layout.item_cep, null);
        BannerHelper.applyTypeface(ll.getContext(), (ViewGroup) view, FontUtils.getBannerTypeface(), 0);
        final ProspectViewHolder holder =
                new StrViewHolder(entity, view, idx, InputType.TYPE_CLASS_NUMBER, this);

        holder.setPagePosition(pagePosition);
        strViews.add((StrViewHolder) holder);
        cepViewHolder = (StrViewHolder) holder;

        notifyHolderAdded(holder);

        final TextView cepButton = view.findViewById(R.id.btn_cep_action);
        cepButton.setOnClickListener(this);
        cepButton.setOnTouchListener(TouchVisibilityController.getInstance());

        ll.addView(view);
    }

    // Each page shows its own block of up to four entries.
    private List<SubItemResponse> selectPageEntries(List<SubItemResponse> entities, int pagePosition) {
        final List<SubItemResponse> pageEntries = new ArrayList<>();
        if (entities == null) {
            return pageEntries;
        }
        final int from;
        int to = 0;
        // Page 0 takes indexes 0–3, page 1 takes 4–7 and page 2 takes 8–11, each clipped to the
        // list size. With 6 entries, page 1 gets indexes 4 and 5. Page 2 has from 8 and to 6, so
        // the loop adds nothing. Any other page keeps to at 0 and returns an empty list.
        if (pagePosition == 0) {
            from = 0;
            to = Math.min(entities.size(), 4);
        } else if (pagePosition == 1) {
            from = 4;
            to = Math.min(entities.size(), 8);
        } else if (pagePosition == 2) {
            from = 8;
            to = Math.min(entities.size(), 12);
        } else {
            from = 0;
        }

        int index = from;
        while (index < to) {
            pageEntries.add(entities.get(index));
            index++;
        }
        return pageEntries;
    }

    /**
     * The holder lists are recreated before any row is built, so validateInput never sees holders
     * from an earlier page.
     */
    private void buildViews(List<SubItemResponse> data, int page) {
        strViews = new ArrayList<>();
        optViews = new ArrayList<>();
        combViews = new ArrayList<>();
        pagePosition = page;

        final View v = inflate(getContext(), R.layout.info_first_view, null);

        final LinearLayout ll = v.findViewById(R.id.ll_view);
        int idx = 0;
        for (SubItemResponse e : selectPageEntries(data, page)) {
            final int inputType;
            // An entry whose component type matches none of these branches gets no row. idx still
            // advances, so each holder's position is its index in the page slice.
            if (FieldType.fromValue(e.getComponentType()) != null && e.getComponentType().equals(FieldType.STR.getValue())) {
                inputType = InputType.TYPE_CLASS_TEXT;
                addStrView(e, ll, idx, inputType);
            } else if (FieldType.fromValue(e.getComponentType()) != null && e.getComponentType().equals(FieldType.CEP.getValue())) {
                addCepView(e, ll, idx);
            } else if (FieldType.fromValue(e.getComponentType()) != null && e.getComponentType().equals(FieldType.CPF.getValue())) {
                inputType = InputType.TYPE_CLASS_NUMBER;
                addStrView(e, ll, idx, inputType);
            } else if (FieldType.fromValue(e.getComponentType()) != null && e.getComponentType().equals(FieldType.EMAIL.getValue())) {
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                addStrView(e, ll, idx, inputType);
            } else if (FieldType.fromValue(e.getComponentType()) != null && e.getComponentType().equals(FieldType.PHONE.getValue())) {
                inputType = InputType.TYPE_CLASS_NUMBER;
                addStrView(e, ll, idx, inputType);
            } else if (FieldType.fromValue(e.getComponentType()) != null && e.getComponentType().equals(FieldType.OPT.getValue())) {
                addOptView(e, ll, idx);
            } else if (FieldType.fromValue(e.getComponentType()) != null && e.getComponentType().equals(FieldType.COMB.getValue())) {
                addCombView(e, ll, idx);
            } else if (FieldType.fromValue(e.getComponentType()) != null && e.getComponentType().equals(FieldType.CNPJ.getValue())) {
                inputType = InputType.TYPE_CLASS_NUMBER;
                addStrView(e, ll, idx, inputType);
            }

            idx++;
        }
        // Validation runs once after every row exists, so the listener gets the page's starting
        // validity.
        validateInput();
        addView(v);
    }

    @Override public void validate() {
        validateInput();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs the checks in a fixed order. Every text row must be non-blank and every combo must be
     * past position 0. The FRS13 and FRS28 radio overrides come next, then every radio group must
     * have a choice, then format rules per text row. The outcome goes to onValidityChanged with
     * this page's index.
     */
    public void validateInput() {
        boolean enableButton = true;
        for (StrViewHolder editTextHolder : strViews) {
            if (editTextHolder.getEditText() == null ||
                    editTextHolder.getEditText().getText() == null ||
                    editTextHolder.getEditText().getText().toString().trim().isEmpty()) {
                enableButton = false;
                break;
            }
        }

        if (enableButton) {
            for (CombViewHolder combViewHolder : combViews) {
                // Position 0 counts as no choice, the same index the combo holder falls back to
                // for a blank stored value.
                if (combViewHolder.getSpinner().getSelectedItemPosition() == 0) {
                    enableButton = false;
                    break;
                }
            }
        }


        // When an earlier check failed and a callback exists, a checked radio for "FRS13" or
        // "FRS28" makes the page valid again. The radio and format checks below still apply.
        if (!enableButton && callback != null) {
            enableButton = callback.isRadioChecked("FRS13");
        }

        if (!enableButton && callback != null) {
            enableButton = callback.isRadioChecked("FRS28");
        }

        if (enableButton) {
            for (OptViewHolder optViewHolder : optViews) {
                if (optViewHolder.getRadioGroup() != null &&
                        optViewHolder.getRadioGroup().getCheckedRadioButtonId() == -1) {
                    enableButton = false;
                    break;
                }
            }
        }

        if (enableButton) {
            for (StrViewHolder editTextHolder : strViews) {
                final Editable value = editTextHolder.getEditText().getText();
                // A non-blank postal code needs at least 8 digits and a non-blank CPF at least 11,
                // counted after digitsOnly. For example, "12345-67" leaves 7 digits and fails. The
                // component type is uppercased before the comparison.
                if ((
                        editTextHolder.getEntity().getComponentType().toUpperCase().equals(FieldType.CEP.getValue())
                                && value != null && !value.toString().trim().isEmpty()
                                && HashUtils.digitsOnly(value.toString()).length() < 8
                )
                        || (
                        editTextHolder.getEntity().getComponentType().toUpperCase().equals(FieldType.CPF.getValue())
                                && value != null && !value.toString().trim().isEmpty()
                                && HashUtils.digitsOnly(value.toString()).length() < 11
                )) {
                    enableButton = false;
                    break;
                }

                if (editTextHolder.getEntity().getComponentType().toUpperCase().equals(FieldType.PHONE.getValue())
                        && value != null && !value.toString().trim().isEmpty()) {
                    // A phone number needs 10 or 11 digits; the last phone field checked decides.
                    enableButton = HashUtils.digitsOnly(value.toString()).length() == 10
                            || HashUtils.digitsOnly(value.toString()).length() == 11;
                    // Moving to the next holder here skips the email check, which cannot match a
                    // phone row anyway.
                    continue;
                }

                // Only a non-blank email is checked, trimmed first. A blank email has already
                // failed the first loop.
                if (editTextHolder.getEntity().getComponentType().toUpperCase().equals(FieldType.EMAIL.getValue())
                        && value != null && !value.toString().trim().isEmpty()
                        && AppUtils.isInvalidEmail(value.toString().trim())) {
                    enableButton = false;
                    break;
                }
            }
        }
        // The result is reported on every run, not only when it changes. The page index lets the
        // listener tell pages apart.
        if (callback != null) {
            callback.onValidityChanged(enableButton, pagePosition);
        }
    }

    /**
     * For the postal-code button with a callback, a blank code shows a snackbar and stops.
     * Otherwise the typed text goes to the listener along with this view as the
     * ValidationCallback, so the lookup can later call validate(). Every other click, including
     * radio taps and a button tap without a callback, reruns validation.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cep_action && callback != null) {

            if (cepViewHolder.getEditText() == null
                    || cepViewHolder.getEditText().getText() == null
                    || cepViewHolder.getEditText().getText().toString().trim().isEmpty()) {

                AppUtils.showSnackbar(v, R.string.string_cannot_leave_blank);
                return;
            }

            callback.requestPostalCodeSearch(cepViewHolder.getEditText().getText().toString(), this);

        } else {
            validateInput();
        }
    }

    /**
     * Each text change in any text row reruns validation. The other two TextWatcher methods do
     * nothing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        validateInput();
    }

    /**
     * Passes the text and radio holders in bulk; combo holders are not passed here. Holders are
     * reported one by one through notifyHolderAdded only when a callback was given to the
     * constructor.
     */
    public void setCallback(InfoFieldListener infoFieldListener) {
        this.callback = infoFieldListener;

        if (callback != null) {
            callback.addHolders(strViews);
            callback.onRadioHoldersLoaded(optViews);
        }
    }

    /**
     * Reruns validation on every spinner selection, including one made through setSelection.
     * Clearing the selection does nothing.
     */
    private class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            validateInput();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
