/*
 * Lets the user pick a state from a spinner and type a city name, then submits both through the
 * hosting CityNotFoundActivity. Choosing the first spinner item disables the city field. Every
 * text change re-evaluates the send button, so the button tracks whether the trimmed input is
 * non-empty. The fragment is its own item-selection, click and text-watcher listener, and
 * selectedState carries the chosen state code from selection to submission. After the server
 * accepts a suggestion, SuggestionCallback opens a dialog whose answer either logs out or finishes
 * the activity.
 */
package br.com.evdelin.prospect.ui.city.frags;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.SimpleSpinnerAdapter;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.City;
import br.com.evdelin.prospect.ui.city.CityNotFoundActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;

import androidx.annotation.NonNull;
import app.ui.dialog.ProspectDialogFragment;
import callbacks.DialogCallback;
import helper.BannerHelper;
import callback.DataCallback;

import java.util.List;

public class CityNotFoundFragment extends BaseFragment implements AdapterView.OnItemSelectedListener,
        View.OnClickListener, TextWatcher {

    private EditText cityInput;
    private TextView sendButton;
    private SimpleSpinnerAdapter stateAdapter;

    /**
     * Holds the state code of the most recent non-null spinner item. It stays null until such a
     * selection happens and keeps its old value if a later item is null.
     */
    private String selectedState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment, and submitCity later anchors its empty-input
        // snackbar to it.
        rootView = inflater.inflate(R.layout.fragment_city_not_found, container, false);

        ViewGroup promotionsButtonLayout = rootView.findViewById(R.id.propLayout);
        BannerHelper.applyTypeface(getContext(), promotionsButtonLayout, FontUtils.getRegularFont(), 0);

        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        Spinner spinner = rootView.findViewById(R.id.spinner_choose_state_value);

        cityInput = rootView.findViewById(R.id.et_type_city_value);
        cityInput.setTypeface(FontUtils.getBoldFont(), Typeface.NORMAL);
        cityInput.addTextChangedListener(this);

        sendButton = rootView.findViewById(R.id.btn_send_city_not_found);
        sendButton.setTypeface(FontUtils.getMediumFont(), Typeface.NORMAL);
        sendButton.setOnClickListener(this);
        sendButton.setOnTouchListener(TouchVisibilityController.getInstance());

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.string_city_not_found_title_tool_bar);
        setupToolbar(toolbar, true, true);
        if (getActivity() instanceof AbstractActivity) {
            ActionBar actionBar = ((AbstractActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            }
        }

        // Position 0 of this list is special: selecting it in onItemSelected disables the city
        // field.
        List<City> states = AppUtils.getStates();
        stateAdapter = new SimpleSpinnerAdapter();
        spinner.setAdapter(stateAdapter);
        stateAdapter.setItems(states);
        // The listener is attached after the items are set, so the adapter is filled before any
        // selection callback reads stateAdapter.getItems().
        spinner.setOnItemSelectedListener(this);
    }

    private void submitCity() {
        // Blank input is checked again at submit time. For example, text "   " trims to empty and
        // shows the snackbar instead of calling the activity.
        if (cityInput == null || cityInput.getText() == null || cityInput.getText().toString().trim().isEmpty()) {
            AppUtils.showSnackbar(rootView, R.string.string_cannot_leave_empty);
        } else {
            ((CityNotFoundActivity) getActivity()).sendCitySuggestion(cityInput.getText().toString(), selectedState, new SuggestionCallback());
        }
    }

    private void showSuggestionDialog() {
        ProspectDialogFragment dialog = new ProspectDialogFragment();
        dialog.setContentWithListener(AppUtils.getStringByRes(R.string.string_dialog_suggestion_title),
                AppUtils.getStringByRes(R.string.string_dialog_suggestion_sub_title),
                null,
                AppUtils.getStringByRes(R.string.string_dialog_suggestion_cancel),
                AppUtils.getStringByRes(R.string.string_dialog_suggestion_confirm), new DialogCallback() {
                    @Override
                    public void onDialogResult(boolean accept) {
                        // A false result logs the user out through the hosting activity; a true
                        // result only finishes the activity.
                        if (!accept) {
                            ((CityNotFoundActivity) getActivity()).logout();
                        } else {
                            getActivity().finish();
                        }
                    }
                });
        // getParentFragmentManager requires the fragment to be attached, and the dialog is tagged
        // with its class name.
        dialog.show(getParentFragmentManager(), ProspectDialogFragment.class.getName());
    }

    /**
     * Only onComplete does anything here. The activity calls it after the server accepts the
     * suggestion.
     */
    private class SuggestionCallback implements DataCallback<Object> {

        @Override
        public void onComplete() {
            showSuggestionDialog();
        }

        @Override
        public void onResult(Object result) {

        }

        @Override
        public void onStart() {

        }
    }

    /**
     * Called from onTextChanged. The button is enabled only for non-empty trimmed text: " a "
     * enables it and "   " disables it.
     */
    private void updateSendButtonState() {
        if (sendButton == null) {
            return;
        }

        sendButton.setEnabled(cityInput != null && !cityInput.getText().toString().trim().isEmpty());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send_city_not_found) {
            submitCity();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 disables city entry and any other position enables it. Existing text is kept,
        // and the send button state is not recomputed here.
        cityInput.setEnabled(position != 0);

        // Relies on the adapter's list matching spinner positions. A null entry leaves
        // selectedState unchanged.
        City city = stateAdapter.getItems().get(position);
        if (city != null) {
            selectedState = city.state;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Only the field is disabled; selectedState keeps whatever was chosen before.
        cityInput.setEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every text change, including programmatic edits, so the send button stays in
        // step with the field.
        updateSendButtonState();
    }


}
