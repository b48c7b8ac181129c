/*
 * Drives a screen that lists either help questions or initial steps, chosen by a boolean in the
 * fragment arguments. Questions load through ItemsManager with the fragment itself as the
 * callback. If that returns nothing, the activity loads help questions, and QuestionLoadCallback
 * then asks ItemsManager again, stopping with a snackbar if the help load is empty. Initial steps
 * come from the activity and are shown in full. The search field filters the adapter on each
 * keystroke and rewrites the results heading, and the bottom button toggles between four rows and
 * all rows.
 */
package br.com.evdelin.prospect.ui.question.frags;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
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
import br.com.evdelin.prospect.data.entities.Notice;
import br.com.evdelin.prospect.manager.ItemsManager;
import br.com.evdelin.prospect.ui.question.QuestionActivity;
import br.com.evdelin.prospect.ui.question.adapter.QuestionAdapter;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import androidx.annotation.NonNull;
import app.types.ShowMode;
import android.annotation.SuppressLint;
import helper.BannerHelper;
import callback.DataCallback;

import java.util.List;
import java.util.Locale;

public class QuestionFragment extends BaseFragment
        implements View.OnClickListener, QuestionAdapter.ItemClickListener, TextWatcher,
                   DataCallback<List<Notice>> {

    private QuestionAdapter adapter;
    /**
     * Read in onCreate and used in onViewCreated; when null, nothing is loaded and the list stays
     * empty.
     */
    private Bundle args;
    private RecyclerView recyclerView;
    private TextView resultsTitle;
    /**
     * Holds the show-all button and is hidden whenever showing four rows would already show
     * everything.
     */
    private LinearLayout bottomLayout;

    /**
     * The result arrives through the adapter, so this must run only after onViewCreated has
     * created the adapter; steps are always shown in full.
     */
    private void loadInitialSteps() {
        ((QuestionActivity) getActivity()).provideInitialSteps(new DataCallback<List<Notice>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(List<Notice> list) {
                adapter.setQuestions(list, ShowMode.SHOW_ALL);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the inherited field that QuestionLoadCallback later uses as the anchor for
        // its snackbar.
        rootView = inflater.inflate(R.layout.fragment_question, container, false);
        BannerHelper.applyTypeface(getContext(), rootView.findViewById(R.id.propLayout), FontUtils.getDefaultTypeface(), 0);
        return rootView;
    }

    @Override
    public void onQuestionClick(Notice notice) {
        // A missing guid or a missing text marks a local step rather than a web question.
        if (notice.guid == null || notice.guid.trim().isEmpty() || notice.text == null || notice.text.trim().isEmpty()) {
            // Among local steps, only the one titled with the advantage string opens the wizard;
            // every other local step opens the video.
            if (notice.title.equals(AppUtils.getStringByRes(R.string.string_initial_step_advantage_title))) {
                ((QuestionActivity) getActivity()).openWizard();
            } else {
                ((QuestionActivity) getActivity()).openVideo();
            }
            return;
        }
        ((QuestionActivity) getActivity()).openWebView(notice);
    }

    @Override
    public void onResult(List<Notice> list) {
        // An empty or null list triggers loading the help questions. QuestionLoadCallback then
        // re-runs ItemsManager.loadQuestionItems, which lands back here.
        if (list == null || list.isEmpty()) {
            ((QuestionActivity) getActivity()).loadHelpQuestions(new QuestionLoadCallback());
            return;
        }
        // With 6 questions the button stays visible and 4 rows show; with 4 or fewer, the button
        // is hidden because all rows already fit.
        bottomLayout.setVisibility(list.size() <= 4 ? View.GONE : View.VISIBLE);
        adapter.setQuestions(list, ShowMode.SHOW_FOUR);
    }

    @Override
    public void onComplete() {

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_question);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        resultsTitle = view.findViewById(R.id.tv_question_title_recycler);
        EditText editText = view.findViewById(R.id.et_question_search);
        editText.addTextChangedListener(this);
        LinearLayout topLayout = view.findViewById(R.id.ll_question_top);
        bottomLayout = view.findViewById(R.id.ll_question_bottom);
        TextView allTextView = view.findViewById(R.id.btn_all_question);
        allTextView.setTypeface(FontUtils.getButtonTypeface(), Typeface.NORMAL);
        allTextView.setOnClickListener(this);
        allTextView.setOnTouchListener(TouchVisibilityController.getInstance());
        // The adapter and bottomLayout must exist before any load starts, because every load
        // callback writes to them.
        adapter = new QuestionAdapter(this);
        recyclerView.setAdapter(adapter);

        if (args != null) {
            if (args.getBoolean(IntentKeys.SHOW_QUESTIONS)) {
                toolbar.setTitle(R.string.string_question_title_tool_bar);
                // The fragment itself receives the result in onResult, which may start the
                // help-question fallback.
                ItemsManager.loadQuestionItems(this);
            } else {
                toolbar.setTitle(R.string.string_initial_step_title_tool_bar);
                // Search and the show-all toggle are hidden for steps, since steps are always
                // shown in full.
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                loadInitialSteps();
            }
        }

        setupToolbar(toolbar, true, true);
        if (getActivity() instanceof AbstractActivity) {
            ActionBar actionBar = ((AbstractActivity) getActivity()).getSupportActionBar();
            if (actionBar != null)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        filterQuestions(s);
    }

    private void filterQuestions(CharSequence s) {
        // Typing before any list has loaded does nothing, and the heading keeps its text.
        if (adapter.getAllQuestions() == null || adapter.getAllQuestions().isEmpty() || s == null) {
            return;
        }
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof Filterable)) {
            return;
        }
        Filterable filterable = (Filterable) recyclerView.getAdapter();
        // Filtering runs asynchronously, and the listener receives the match count on the UI
        // thread once the visible list is updated.
        filterable.getFilter().filter(s, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                // A count equal to the full size, as with an empty query, restores the plain list
                // heading.
                if (count == adapter.getAllQuestions().size()) {
                    resultsTitle.setText(R.string.string_question_list);
                } else {
                    // Counts above 1 use the plural string and 0 or 1 use the singular; for
                    // example, 3 matches format the plural string with "3".
                    resultsTitle.setText(count > 1 ? String.format(Locale.getDefault(),
                            getString(R.string.string_results_found), "" + count) : String.format(Locale.getDefault(),
                            getString(R.string.string_result_found), "" + count));
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_all_question) {
            // A non-empty full list means setQuestions has run, so the display mode is not null
            // when it is compared below.
            if (adapter != null && adapter.getAllQuestions() != null && !adapter.getAllQuestions().isEmpty()) {
                if (adapter != null)
                    adapter.setDisplayMode(adapter.getDisplayMode().equals(ShowMode.SHOW_ALL) ? ShowMode.SHOW_FOUR : ShowMode.SHOW_ALL);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are saved here so onViewCreated can choose between questions and steps.
        this.args = getArguments();
    }

    /**
     * Second step of the fallback: it runs after the activity loads help questions and either
     * retries the question load or reports that nothing was found.
     */
    private class QuestionLoadCallback implements DataCallback<List<Notice>> {

        @Override
        public void onStart() {

        }

        /**
         * The activity's loading indicator is hidden when the help load finishes.
         */
        @Override
        public void onComplete() {
            ((QuestionActivity) getActivity()).hideLoading();
        }

        @Override
        public void onResult(List<Notice> list) {
            // An empty help result ends the retry chain with a message instead of calling
            // loadQuestionItems again.
            if (list == null || list.isEmpty()) {
                // The empty case ends the chain and hides the show-all button, because there are
                // no rows to expand.
                bottomLayout.setVisibility(View.GONE);
                AppUtils.showSnackbar(rootView, R.string.string_empty_loading_help_question);
                return;
            }
            // A non-empty help result loads the question items again, which delivers the list to
            // the fragment's onResult.
            ItemsManager.loadQuestionItems(QuestionFragment.this);
        }
    }
}
