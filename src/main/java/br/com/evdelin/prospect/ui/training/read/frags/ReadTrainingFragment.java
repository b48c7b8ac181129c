/*
 * Pages through the content of one training and records how far the reader got. The TrainingItem
 * from the arguments drives the flow: its contents are loaded through onResult into a pager
 * adapter that starts empty, its lastCard decides where an unfinished training reopens, and it is
 * updated as the reader moves. Page changes run through onPageSelected, which refreshes the
 * counter and buttons and marks the training finished on the last page; leaving by back stores the
 * furthest middle page reached. Each stored change is saved locally through TrainingManager and
 * then sent to the server by sendTrainingProgress.
 */
package br.com.evdelin.prospect.ui.training.read.frags;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.CustomViewPager;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.data.entities.TrainingContentItem;
import br.com.evdelin.prospect.data.entities.TrainingItem;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.TrainingManager;
import br.com.evdelin.prospect.ui.training.read.view.TrainingView;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import app.api.ApiClient;
import helper.BannerHelper;
import pager.ViewListPagerAdapter;
import setcourserequest.SetCourseRequest;
import setcourseresponse.SetCourseResponse;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callback.BackPressListener;
import callback.DataCallback;

import android.annotation.SuppressLint;

public class ReadTrainingFragment extends BaseFragment implements DataCallback<List<TrainingContentItem>>,
        View.OnClickListener, ViewPager.OnPageChangeListener, BackPressListener {

    /**
     * Invisible on the first page, visible on any later one.
     */
    private TextView btnPrevious;
    /**
     * Labelled close on the last page, where tapping it finishes the activity.
     */
    private TextView btnNext;
    /**
     * Shows the one-based page number and the page count through string_pattern_counter_page.
     */
    private TextView tvCounterPage;
    private CustomViewPager viewPager;
    /**
     * Taken from the arguments. onResult, saveLastPageProgress and onBackPressed use it without a
     * null check.
     */
    private TrainingItem progress;
    /**
     * Pages are only added in onResult, and its count drives every last-page check in this class.
     */
    private ViewListPagerAdapter viewPagerAdapter;
    /**
     * Captured in onCreate, read in onViewCreated.
     */
    private Bundle arguments;

    public ReadTrainingFragment() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_read_training, container, false);
        BannerHelper.applyTypeface(getContext(), rootView.findViewById(R.id.propLayout), FontUtils.getBodyFont(), 0);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.color.color_5FA40F);
        if (arguments != null) {
            progress = (TrainingItem) arguments.get(IntentKeys.EXTRA_TRAINING_ITEM);
            if (progress != null) {
                toolbar.setTitle(progress.getTitle());
            }
        }
        setupToolbar(toolbar, true, true);

        if (getActivity() instanceof AbstractActivity) {
            ActionBar actionBar = ((AbstractActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            }
        }

        viewPager = view.findViewById(R.id.view_pager_training);
        // Swiping is allowed next to the buttons; both ways of moving end in onPageSelected.
        viewPager.setSwipe(true);
        viewPager.addOnPageChangeListener(this);
        // Keeps one page on each side of the current page built.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setClipToPadding(false);
        // With clipping off, the 40 pixels of side padding let the neighbouring pages show at the
        // edges.
        viewPager.setPadding(40, 0, 40, 0);

        viewPagerAdapter = new ViewListPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);

        btnPrevious = view.findViewById(R.id.btn_training_previous);
        btnPrevious.setTypeface(FontUtils.getButtonFont(),Typeface.NORMAL);
        btnPrevious.setOnClickListener(this);

        btnNext = view.findViewById(R.id.btn_training_next);
        btnNext.setTypeface(FontUtils.getButtonFont(), Typeface.NORMAL);
        btnNext.setOnClickListener(this);

        tvCounterPage = view.findViewById(R.id.tv_training_counter_page);
        // The adapter was just created and gets its pages only in onResult, so this first counter
        // text is replaced once content arrives.
        tvCounterPage.setText(String.format(Locale.getDefault(),
                AppUtils.getStringByRes(R.string.string_pattern_counter_page), 1, viewPagerAdapter.getCount()));

        // Pages arrive in onResult.
        TrainingManager.loadTrainingContents(progress, this);
        // Routes the back action to onBackPressed here, so progress is stored before the activity
        // closes.
        setBackPressListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.arguments = getArguments();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Adds each content item as a TrainingView page, then places the pager. Any exception, such as
     * a lastCard that is not a number, is printed and ends the method, keeping the pages already
     * added.
     */
    @Override
    public void onResult(List<TrainingContentItem> trainingPages) {
        try {
            if (trainingPages == null || trainingPages.isEmpty()) {
                // With no content the counter shows 0 with the adapter's count and Next is
                // disabled.
                tvCounterPage.setText(String.format(Locale.getDefault(),
                        AppUtils.getStringByRes(R.string.string_pattern_counter_page), 0, viewPagerAdapter.getCount()));
                btnNext.setEnabled(false);
            } else {
                btnNext.setEnabled(true);
                for (TrainingContentItem trainingPage : trainingPages) {
                    addTrainingPage(trainingPage);
                }
                // Runs after every page is added and before setCurrentItem, so the pager knows the
                // page it is asked to open.
                viewPagerAdapter.notifyDataSetChanged();
                if (progress.getLastCard() == null || progress.getLastCard().isEmpty()) {
                    tvCounterPage.setText(String.format(Locale.getDefault(),
                            AppUtils.getStringByRes(R.string.string_pattern_counter_page), 1, viewPagerAdapter.getCount()));
                } else {
                    // Resume an unfinished training at the last page read
                    int currentPage = Integer.parseInt(progress.getLastCard());
                    // Example: lastCard "3" in a five-page unfinished training opens index 3 and
                    // the counter shows 4 of 5. A finished training stays on its first page.
                    if (!progress.isFinished()) {
                        viewPager.setCurrentItem(currentPage);
                        tvCounterPage.setText(String.format(Locale.getDefault(),
                                AppUtils.getStringByRes(R.string.string_pattern_counter_page), currentPage + 1, viewPagerAdapter.getCount()));
                    } else {
                        tvCounterPage.setText(String.format(Locale.getDefault(),
                                AppUtils.getStringByRes(R.string.string_pattern_counter_page), 1, viewPagerAdapter.getCount()));
                    }
                }
                // The pager reports no selection for the page it opens on, so it is selected here:
                // with a single page, that page is also the last one.
                onPageSelected(viewPager.getCurrentItem());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addTrainingPage(TrainingContentItem trainingContentItem) {
        // Each page is a TrainingView built from one content item with the fragment's view
        // context.
        TrainingView trainingView = new TrainingView(btnNext.getContext(), trainingContentItem);
        viewPagerAdapter.addPage(trainingView);
    }

    /**
     * Example with 5 pages: position 2 shows 3 of 5, updates the buttons and saves nothing;
     * position 4 relabels Next as close and marks the training finished.
     */
    @Override
    public void onPageSelected(int position) {
        tvCounterPage.setText(String.format(Locale.getDefault(),
                AppUtils.getStringByRes(R.string.string_pattern_counter_page), position + 1, viewPagerAdapter.getCount()));
        updateNavigationButtons();
        saveLastPageProgress(position);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_training_previous:
                goToPreviousPage();
                break;
            case R.id.btn_training_next:
                // On the last page Next closes the activity instead of moving; that page's
                // progress was already saved when it was selected.
                if (viewPager.getCurrentItem() == viewPagerAdapter.getCount() - 1) {
                    getActivity().finish();
                } else {
                    goToNextPage();
                }
            default:
                break;
        }
    }

    /**
     * setCurrentItem fires onPageSelected, which updates the counter and saves progress; the
     * button changes below match what updateNavigationButtons sets there.
     */
    private void goToNextPage() {
        if (viewPager.getCurrentItem() != viewPagerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
        if (viewPager.getCurrentItem() == viewPagerAdapter.getCount() - 1) {
            btnNext.setText(R.string.string_close);
        }
        if (viewPager.getCurrentItem() > 0) {
            btnPrevious.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stepping back from page n > 0 leaves the pager at n - 1, which is not the last page, so Next
     * gets its next label again.
     */
    private void goToPreviousPage() {
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
        if (viewPager.getCurrentItem() == 0) {
            btnPrevious.setVisibility(View.INVISIBLE);
        }
        btnNext.setText(R.string.string_next);
    }

    /**
     * INVISIBLE rather than GONE keeps Previous's space in the layout. With no pages the last
     * index is -1, so Next keeps the next label.
     */
    private void updateNavigationButtons() {
        if (viewPager.getCurrentItem() == 0) {
            btnPrevious.setVisibility(View.INVISIBLE);
        }
        if (viewPager.getCurrentItem() > 0) {
            btnPrevious.setVisibility(View.VISIBLE);
        }
        if (viewPager.getCurrentItem() == viewPagerAdapter.getCount() - 1) {
            btnNext.setText(R.string.string_close);
        } else {
            btnNext.setText(R.string.string_next);
        }
    }

    /**
     * Example: with 5 pages, selecting index 4 stores lastCard "4" and finished; later visits to
     * the last page find the training finished and send nothing.
     */
    private void saveLastPageProgress(int currentPage) {
        // Reaching the last page marks the training as finished
        if (currentPage == viewPagerAdapter.getCount() - 1) {
            if (!progress.isFinished()) {
                progress.setLastCard(String.valueOf(viewPagerAdapter.getCount() - 1));
                progress.setFinished(true);
                // The local copy is saved before the request to the server goes out.
                TrainingManager.saveTrainingItem(progress);
                sendTrainingProgress(progress);
            }
        }
    }

    /**
     * Sends the login, lastCard, training identifier and today's date to the server; the reply is
     * not read.
     */
    private void sendTrainingProgress(TrainingItem trainingItem) {
        Calendar calendar = Calendar.getInstance();
        SetCourseRequest trainingProgress = new SetCourseRequest();
        trainingProgress.login = SessionPreferences.getLogin();
        trainingProgress.lastCard = trainingItem.getLastCard();
        trainingProgress.trainingIdentifier = trainingItem.getTrainingIdentifier();
        // Date in yyyyMMdd form
        trainingProgress.date = String.format(Locale.getDefault(), "%04d", calendar.get(Calendar.YEAR))
                + String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MONTH) + 1)
                + String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.DAY_OF_MONTH));

        AbstractActivity.AccountInfo account = AbstractActivity.getAccountInfo(getContext());
        ApiClient.getInstance()
                .setCourse(account.token, account.deviceId, trainingProgress)
                .enqueue(new Callback<SetCourseResponse>() {
                    @Override
                    public void onFailure(@NonNull Call<SetCourseResponse> call, @NonNull Throwable t) {
                        // Neither outcome is shown to the reader; both just cancel the call.
                        call.cancel();
                    }

                    @Override
                    public void onResponse(@NonNull Call<SetCourseResponse> call, @NonNull Response<SetCourseResponse> response) {
                        call.cancel();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Store the furthest page reached before leaving an unfinished training
        int currentPage = viewPager.getCurrentItem();
        // Example with 6 pages and lastCard "2": back on index 3 stores "3", back on index 1 keeps
        // "2", back on index 0 or 5 stores nothing, since the last page is recorded by
        // saveLastPageProgress.
        if (currentPage > 0 && currentPage < (viewPagerAdapter.getCount() - 1) && !progress.isFinished()) {
            if (progress.getLastCard() == null || progress.getLastCard().isEmpty()) {
                progress.setLastCard(String.valueOf(viewPager.getCurrentItem()));
                TrainingManager.saveTrainingItem(progress);
                sendTrainingProgress(progress);
            } else if (progress.getLastCard() != null && !progress.getLastCard().trim().isEmpty()
                    && Integer.parseInt(progress.getLastCard()) < currentPage) {
                progress.setLastCard(String.valueOf(viewPager.getCurrentItem()));
                TrainingManager.saveTrainingItem(progress);
                sendTrainingProgress(progress);
            }
        }
        // The activity finishes whether or not anything was stored.
        getActivity().finish();
    }
}
