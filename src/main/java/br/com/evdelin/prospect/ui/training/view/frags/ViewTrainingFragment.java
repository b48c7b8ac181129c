/*
 * Lists trainings and handles taps on them through its host ViewTrainingActivity. Every onResume
 * asks TrainingManager for stored trainings; onResult shows them, or when there are none, asks the
 * activity to fetch them from the service with a TrainingLoadCallback. Once the fetch has stored
 * trainings, that callback reads them back into onResult, which now finds items and fills the
 * adapter. The fragment assumes its activity is a ViewTrainingActivity, casting to it without a
 * check.
 */
package br.com.evdelin.prospect.ui.training.view.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.TrainingItem;
import br.com.evdelin.prospect.manager.TrainingManager;
import br.com.evdelin.prospect.ui.training.view.ViewTrainingActivity;
import br.com.evdelin.prospect.ui.training.view.adapter.TrainingItemAdapter;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;

import androidx.annotation.NonNull;

import helper.BannerHelper;

import callback.DataCallback;

import java.util.List;

public class ViewTrainingFragment extends BaseFragment implements TrainingItemAdapter.ItemClickListener, DataCallback<List<TrainingItem>> {

    private TrainingItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is the base class field; TrainingLoadCallback later anchors its snackbar to it.
        rootView = inflater.inflate(R.layout.fragment_view_training, container, false);

        // The text typeface is applied only within propLayout.
        BannerHelper.applyTypeface(getContext(), rootView.findViewById(R.id.propLayout), FontUtils.getTextTypeface(), 0);

        return rootView;
    }

    @Override
    public void onResult(List<TrainingItem> trainingItems) {

        // Null or empty means nothing is stored yet, so the primary colour marks the fetch in
        // progress.
        if (trainingItems == null || trainingItems.isEmpty()) {
            ((ViewTrainingActivity) getActivity()).setStatusBarColor(R.color.colorPrimary);
            ((ViewTrainingActivity) getActivity()).loadTrainingItems(new TrainingLoadCallback());
        }

        else {
            ((ViewTrainingActivity) getActivity()).setStatusBarColor(R.color.color_5FA40F);
            // adapter is created in onViewCreated, which runs before onResume.
            adapter.setItems(trainingItems);
        }
    }

    @Override
    public void onComplete() {}

    /**
     * After the base onResume, trainings are reloaded from TrainingManager.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a training being read, so the list is
        // always rebuilt from stored data.
        TrainingManager.loadTrainingItems(this);
    }

    /**
     * Passed through the activity to TrainingManager.replaceTrainingItems, so it reports on the
     * stored trainings, not on the raw response.
     */
    private class TrainingLoadCallback implements DataCallback<List<TrainingItem>> {

        @Override
        public void onResult(List<TrainingItem> trainingItems) {

            // After a fetch, trainings are read back from TrainingManager so onResult shows them.
            // A fetch that is still empty shows a message instead of fetching again, which keeps
            // the two callbacks from looping.
            if (trainingItems == null || trainingItems.isEmpty())
                AppUtils.showSnackbar(rootView, R.string.string_error_loading_training_items);

            else
                TrainingManager.loadTrainingItems(ViewTrainingFragment.this);
        }

        @Override
        public void onStart() {}

        /**
         * Clears the loading and sets the green colour, which the activity's success path leaves
         * to this method.
         */
        @Override
        public void onComplete() {
            ((ViewTrainingActivity) getActivity()).hideLoading();
            ((ViewTrainingActivity) getActivity()).setStatusBarColor(R.color.color_5FA40F);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.string_view_training_title_tool_bar);
        // Green toolbar, matching the status bar colour set once items are shown.
        toolbar.setBackgroundResource(R.color.color_5FA40F);
        setupToolbar(toolbar, true, true);

        // The up indicator is set only when the host is an AbstractActivity with an action bar.
        if (getActivity() instanceof AbstractActivity) {
            final ActionBar actionBar = ((AbstractActivity) getActivity()).getSupportActionBar();
            if (actionBar != null)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        final RecyclerView recyclerView = view.findViewById(R.id.rv_view_training);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        // Marks the list's own size as fixed, so item changes do not resize the RecyclerView.
        recyclerView.setHasFixedSize(true);

        // The fragment is the click listener, so the adapter never gets a null listener from here.
        adapter = new TrainingItemAdapter(this);
        recyclerView.setAdapter(adapter);
        // The items are loaded in onResume, which always follows.
    }

    /**
     * Hands the tapped item to the activity, which opens it for reading.
     */
    @Override
    public void onItemClick(final TrainingItem item) {
        ((ViewTrainingActivity) getActivity()).openReadTraining(item);
    }
}
