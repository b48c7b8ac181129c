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

import nullness.NeverNull;

import typeface.BannerHelper;

import callback.DataCallback;

import java.util.List;

public class ViewTrainingFragment extends BaseFragment implements TrainingItemAdapter.ItemClickListener, DataCallback<List<TrainingItem>> {

    private TrainingItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is kept because TrainingLoadCallback shows its error message on it.
        rootView = inflater.inflate(R.layout.fragment_view_training, container, false);

        // The text typeface is applied only to the propLayout subtree.
        BannerHelper.applyTypeface(getContext(), (ViewGroup) rootView.findViewById(R.id.propLayout), FontUtils.getTextTypeface(), 0);

        return rootView;
    }

    @Override
    public void onLoaded(List<TrainingItem> trainingItems) {

        // An empty or null local list starts a network fetch; a non-empty one is shown directly.
        if (trainingItems == null || trainingItems.isEmpty()) {
            ((ViewTrainingActivity) getActivity()).setStatusBarColor(R.color.colorPrimary);
            ((ViewTrainingActivity) getActivity()).loadTrainingItems(new TrainingLoadCallback());
        }

        else {
            ((ViewTrainingActivity) getActivity()).setStatusBarColor(R.color.color_5FA40F);
            adapter.setItems(trainingItems);
        }
    }

    @Override
    public void onStarted() {}

    @Override
    public void onFinished() {}

    /**
     * After the base T1, trainings are reloaded from TrainingManager.
     */
    @Override
    public void T1() {
        super.T1();
        TrainingManager.loadTrainings(this);
    }

    private class TrainingLoadCallback implements DataCallback<List<TrainingItem>> {

        @Override
        public void onLoaded(List<TrainingItem> trainingItems) {

            // After a fetch, trainings are read back from TrainingManager so onLoaded shows them.
            // A fetch that is still empty shows a message instead of fetching again, which keeps
            // the two callbacks from looping.
            if (trainingItems == null || trainingItems.isEmpty())
                AppUtils.showMessage(rootView, R.string.string_error_loading_training_items);

            else
                TrainingManager.loadTrainings(ViewTrainingFragment.this);
        }

        @Override
        public void onStarted() {}

        /**
         * The loader is hidden and the colour set here, because the activity's success path
         * returns before setting the colour.
         */
        @Override
        public void onFinished() {
            ((ViewTrainingActivity) getActivity()).hideLoading();
            ((ViewTrainingActivity) getActivity()).setStatusBarColor(R.color.color_5FA40F);
        }
    }

    @Override
    public void onViewCreated(@NeverNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.string_view_training_title_tool_bar);
        toolbar.setBackgroundResource(R.color.color_5FA40F);
        setupToolbar(toolbar, true, true);

        // The back arrow is set only when the host is an AbstractActivity that has an action bar.
        if (getActivity() instanceof AbstractActivity) {
            final ActionBar actionBar = ((AbstractActivity) getActivity()).getSupportActionBar();
            if (actionBar != null)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        final RecyclerView recyclerView = view.findViewById(R.id.rv_view_training);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new TrainingItemAdapter(this);
        recyclerView.setAdapter(adapter);

        // The adapter must exist before this call, since onLoaded passes the items to
        // adapter.setItems.
        TrainingManager.loadTrainings(this);
    }

    @Override
    public void onItemClick(final TrainingItem item) {
        ((ViewTrainingActivity) getActivity()).openReadTraining(item);
    }
}
