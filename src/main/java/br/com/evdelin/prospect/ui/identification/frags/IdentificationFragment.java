/*
 * Lets the user pick a state in a spinner and then a city in an autocomplete field limited to that
 * state. Both choices are stored through SessionPreferences, and confirming opens the video screen
 * and logs an analytics event. On view creation, IdentificationManager.loadIdentification(this)
 * starts the load, and the data comes back through onResult, which hands it to showIdentification
 * on the UI thread. When that data is missing or empty, the activity fetches it from the server
 * with a CityLoadCallback. After a good fetch, that callback loads again through the manager, so
 * the data ends up back in onResult.
 */
package br.com.evdelin.prospect.ui.identification.frags;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import app.ui.dialog.ProspectDialogFragment;

import android.annotation.SuppressLint;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.FilterableSpinnerAdapter;
import br.com.evdelin.prospect.component.SimpleSpinnerAdapter;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.City;
import br.com.evdelin.prospect.manager.IdentificationManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.rest.response.identification.CityResponse;
import br.com.evdelin.prospect.ui.identification.IdentificationActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import callbacks.DialogCallback;
import helper.BannerHelper;
import callback.BackPressListener;
import callback.DataCallback;

public class IdentificationFragment extends BaseFragment implements BackPressListener, View.OnClickListener,
        DataCallback<CityResponse>, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener
{
    private TextView confirmButton;
    private AutoCompleteTextView cityField;
    private SimpleSpinnerAdapter stateAdapter;
    private FilterableSpinnerAdapter cityAdapter;
    /**
     * Keeps the last non-empty city data so that onItemSelected can filter cities by the chosen
     * state. It stays null until showIdentification receives data.
     */
    private CityResponse identification;
    private FirebaseAnalytics analytics;

    private void showIdentification(CityResponse identification)
    {
        // Null or empty data starts a server fetch instead of filling the spinner. After a
        // successful fetch, CityLoadCallback reloads through IdentificationManager, and the data
        // returns here through onResult.
        if (identification == null || identification.getCityResponses().isEmpty())
        {
            ((IdentificationActivity) getActivity()).fetchIdentification(new CityLoadCallback());
            return;
        }

        // The data is stored before the spinner is filled, so a later state selection can filter
        // against it even if filling the spinner throws.
        this.identification = identification;

        try
        {
            // The state spinner gets the list that AppUtils.getDistinctSortedList builds from all
            // city entries. If that throws, the exception is swallowed and the spinner keeps its
            // previous items.
            List<City> sortedAndDistinctState = AppUtils.getDistinctSortedList(identification.getCityResponses());
            stateAdapter.setItems(sortedAndDistinctState);
        }

        catch (Exception ignored) { }
    }

    private void showCityNotFoundDialog()
    {
        ProspectDialogFragment fragment = new ProspectDialogFragment();
        fragment.setContentWithListener(AppUtils.getStringByRes(R.string.string_dialog_city_not_found_title),
                AppUtils.getStringByRes(R.string.string_dialog_city_not_found_sub_title), null,
                AppUtils.getStringByRes(R.string.string_dialog_city_not_found_confirm),
                AppUtils.getStringByRes(R.string.string_dialog_city_not_found_cancel), new DialogCallback()
        {
            @Override
            public void onDialogResult(boolean canceled)
            {
                // Only the confirm choice opens the city-not-found screen. Cancelling just closes
                // the dialog.
                if (!canceled)
                    ((IdentificationActivity) getActivity()).openCityNotFound();
            }
        });
        fragment.show(getParentFragmentManager(), ProspectDialogFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // rootView is kept on the inherited field because CityLoadCallback later looks up
        // propLayout in it to anchor its error snackbar.
        rootView = inflater.inflate(R.layout.fragment_identification, container, false);

        ViewGroup viewGroup = rootView.findViewById(R.id.propLayout);
        BannerHelper.applyTypeface(getContext(), viewGroup, FontUtils.getBannerFont(), 0);

        return rootView;
    }

    @Override
    public void onResult(final CityResponse items)
    {
        try
        {
            // A result that arrives after the fragment has been detached is dropped, because the
            // cast to IdentificationActivity and the UI work both need the host.
            if (getActivity() == null)
                return;

            // Posting to the UI thread lets the manager deliver from any thread. Any exception,
            // including one from showIdentification when it runs at once, is swallowed.
            requireActivity().runOnUiThread(() -> showIdentification(items));
        }

        catch (Exception ignored) { }
    }

    @Override
    public void onBackPressed()
    {
        if (getActivity() == null)
            return;

        // Back finishes the whole activity instead of popping a fragment.
        getActivity().finish();
    }

    @Override
    public void onComplete()
    {
        // Hides the activity's loading indicator once the manager signals completion. It is
        // skipped when the fragment is detached.
        if (getActivity() == null)
            return;

        ((IdentificationActivity) getActivity()).hideLoading();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        this.analytics = FirebaseAnalytics.getInstance(getActivity());
        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setTypeface(FontUtils.getButtonTypeface(), Typeface.NORMAL);

        cityField = view.findViewById(R.id.ac_city_value);
        cityField.setTypeface(FontUtils.getInputTypeface(), Typeface.NORMAL);

        Spinner stateSpinner = view.findViewById(R.id.spinner_choose_state_value);
        TextView cityNotFound = view.findViewById(R.id.btn_city_not_found);
        cityNotFound.setOnClickListener(this);
        cityNotFound.setOnTouchListener(TouchVisibilityController.getInstance());

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.string_identification_title_tool_bar);
        setupToolbar(toolbar, true, true);

        // The up-indicator icon is changed only when the host is an AbstractActivity with an
        // action bar.
        if (getActivity() instanceof AbstractActivity)
        {
            ActionBar actionBar = ((AbstractActivity) getActivity()).getSupportActionBar();
            if (actionBar != null)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        setBackPressListener(this);

        bindClickListener(confirmButton, this);

        // This starts the load whose data arrives through onResult.
        IdentificationManager.loadIdentification(this);

        // A threshold of 1 shows city suggestions after the first typed character.
        cityField.setThreshold(1);
        cityAdapter = new FilterableSpinnerAdapter(new ArrayList<>());
        cityField.setAdapter(cityAdapter);
        cityField.setOnItemClickListener(this);
        
        // The spinner listener drives enabling the city field and filling cityAdapter.
        stateAdapter = new SimpleSpinnerAdapter();
        stateSpinner.setAdapter(stateAdapter);
        stateSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.btn_confirm)
        {
            // An empty city field blocks confirmation with a snackbar, and nothing is logged.
            if (cityField.getText() == null || cityField.getText().toString().isEmpty())
            {
                AppUtils.showSnackbar(view, R.string.string_cannot_leave_empty);
                return;
            }

            ((IdentificationActivity) getActivity()).openVideo();

            // The event is logged after navigation starts, with the button's view id stored under
            // the same key as the event name.
            Bundle params = new Bundle();
            params.putInt(getString(R.string.string_firebase_event_first_access), view.getId());
            analytics.logEvent(getString(R.string.string_firebase_event_first_access), params);
        }

        else if (view.getId() == R.id.btn_city_not_found)
            showCityNotFoundDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // The position indexes the adapter's filtered list, not the full city list, because the
        // dropdown shows only the filtered items.
        City currentCity = cityAdapter.getFilteredItems().get(position);
        // The city is stored with true, and the state in onItemSelected with false. The flag
        // separates the two calls to setTokenValue.
        SessionPreferences.setTokenValue(currentCity.city, true);

        AppUtils.hideKeyboardFromView(getActivity(), confirmButton);
        // The confirm button is enabled here, once a city has been picked from the dropdown.
        confirmButton.setEnabled(true);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Position 0 disables the city field and stores nothing. For example, picking position 3
        // enables the field, stores the state of item 3, clears the typed text and refills the
        // suggestions with the result of AppUtils.filterByName for that state.
        cityField.setEnabled(position != 0);
        if (position == 0)
            return;

        City currentState = stateAdapter.getItems().get(position);
        SessionPreferences.setTokenValue(currentState.state, false);

        // Clearing the text keeps a city from the previous state from staying in the field after
        // the state changes.
        cityField.setText("");
        cityAdapter.setItems(new ArrayList<>(AppUtils.filterByName(identification.getCityResponses(), currentState.state)));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
        // With no state selected, the city field cannot be used.
        cityField.setEnabled(false);
    }

    /**
     * Receives the result of the server fetch that showIdentification starts when there is no
     * local data.
     */
    private class CityLoadCallback implements DataCallback<CityResponse>
    {
        @Override
        public void onStart() { /* Does nothing */ }

        @Override
        public void onComplete()
        {
            if (getActivity() == null)
                return;

            ((IdentificationActivity) getActivity()).hideLoading();
        }

        @Override
        public void onResult(final CityResponse items)
        {
            // An empty fetch result shows an error snackbar and does not reload. A non-empty one
            // goes back through the manager, so the fragment's own onResult receives it.
            if (items == null || items.getCityResponses().isEmpty())
                AppUtils.showSnackbar(rootView.findViewById(R.id.propLayout), R.string.string_error_loading_cities);

            else
                IdentificationManager.loadIdentification(IdentificationFragment.this);
        }
    }
}
