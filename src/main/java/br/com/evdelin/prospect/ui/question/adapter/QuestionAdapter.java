/*
 * Shows a list of Notice items in a RecyclerView and narrows that list by a text query. It can
 * show every visible item or at most four. setQuestions stores the full list and a separate copy
 * that serves as the visible list. QuestionFilter scans the full list on a worker thread, then
 * swaps its matches into the visible list in place. Rows with a non-blank guid show only a scaled
 * title, while other rows show a title and a message, and a tap hands the row's Notice to the
 * ItemClickListener given at construction.
 */
package br.com.evdelin.prospect.ui.question.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.data.entities.Notice;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;

import androidx.annotation.NonNull;
import app.types.ShowMode;
import android.annotation.SuppressLint;
import helper.BannerHelper;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> implements Filterable {

    private final ItemClickListener listener;

    /**
     * The full list as last passed to setQuestions; it stays null until then, and filtering always
     * starts from it.
     */
    private List<Notice> allQuestions;
    /**
     * The rows the adapter actually serves, and the list that QuestionFilter rewrites in place;
     * positions and getItemCount refer to this list, not to allQuestions.
     */
    private transient List<Notice> visibleQuestions;
    /**
     * Stays null until setQuestions or setDisplayMode runs; any value other than SHOW_ALL, null
     * included, caps the row count at four.
     */
    private ShowMode displayMode;

    public QuestionAdapter(ItemClickListener listener) {
        this.listener = listener;
        visibleQuestions = new ArrayList<>();
    }

    private Notice getQuestion(final int index) {
        return visibleQuestions.get(index);
    }

    private List<Notice> getVisibleQuestions() {
        return visibleQuestions;
    }

    public List<Notice> getAllQuestions() {
        return allQuestions;
    }

    public ShowMode getDisplayMode() {
        return displayMode;
    }

    @Override
    public void onBindViewHolder(@NonNull final QuestionViewHolder holder, final int index) {
        final Notice question = getQuestion(index);
        // A non-blank guid selects the title-only row, while a blank or null guid selects the
        // title-plus-message row.
        if (question.guid != null && !question.guid.trim().isEmpty()) {
            final int maxTextSize = AppUtils.getDimensionOrMinusOne(R.dimen.dimen_30px, MyApplication.getInstance());
            // The title is sized in pixels from the dimen_30px value, scaled by BannerHelper for
            // the row's context.
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BannerHelper.getScaledTextSize(holder.rootLayout.getContext(),maxTextSize));
            holder.titleView.setText(question.title);
            holder.messageView.setVisibility(View.GONE);
        } else {
            // A recycled holder may come from a row with a guid, so the layout's title size and
            // the message are restored.
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.layoutTitleSize);
            holder.titleView.setText(question.title);
            holder.titleView.setTypeface(FontUtils.getTitleTypeface(), Typeface.NORMAL);
            holder.messageView.setText(question.text);
            holder.messageView.setVisibility(View.VISIBLE);
        }
        // Set on every bind, so each row gets the same icon background whichever branch ran.
        holder.iconLayout.setBackgroundResource(R.drawable.circle_green_step);
        // The holder remembers the position so that onClick can look up the matching Notice later.
        holder.bind(index);
    }

    @NonNull
    @Override
    public QuestionAdapter.QuestionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent,
                false);
        // The default typeface is applied once per inflated row, not on each bind.
        BannerHelper.applyTypeface(parent.getContext(), itemView, FontUtils.getDefaultTypeface(), 0);
        return new QuestionViewHolder(itemView);
    }

    public void setDisplayMode(final ShowMode mode) {
        this.displayMode = mode;
        // A full refresh is needed because getItemCount depends on the mode, so switching between
        // four and all changes the number of rows.
        notifyDataSetChanged();
    }

    public void setQuestions(final List<Notice> questions, final ShowMode displayMode) {
        this.allQuestions = questions;
        this.displayMode = displayMode;
        // The visible list must be a separate copy, because publishResults clears it before
        // refilling. If it shared the caller's list, a filter would empty allQuestions and every
        // later search would find nothing.
        visibleQuestions = new ArrayList<>(questions);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // SHOW_ALL returns the whole visible size, so 10 filtered items give 10 rows.
        if (ShowMode.SHOW_ALL.equals(displayMode)) {
            return visibleQuestions != null ? visibleQuestions.size() : 0;
        }
        // Any other mode caps the count: with 10 items this returns 4, and with 3 items it returns
        // 3.
        return Math.min(visibleQuestions.size(), 4);
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView titleView;
        private final TextView messageView;
        private final LinearLayout iconLayout;
        private final RelativeLayout rootLayout;
        /** The title's text size as item_question.xml gives it, in pixels. */
        private final float layoutTitleSize;

        /**
         * The adapter position set by the last bind; clicks use it to pick the Notice from the
         * visible list.
         */
        private int index;

        QuestionViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_help_title);
            // This is read before any bind changes the size, so it keeps the layout's value, which
            // onBindViewHolder restores on recycled rows.
            layoutTitleSize = titleView.getTextSize();
            messageView = view.findViewById(R.id.tv_help_msg);
            messageView.setTypeface(FontUtils.getDefaultTypeface(), Typeface.NORMAL);
            rootLayout = view.findViewById(R.id.rl_help);
            iconLayout = view.findViewById(R.id.ll_iv_help);
        }

        @SuppressLint("ClickableViewAccessibility")
        void bind(final int position) {
            this.index = position;
            // The listeners are set again on every bind; the holder is its own click listener.
            rootLayout.setOnClickListener(this);
            rootLayout.setOnTouchListener(TouchVisibilityController.getInstance());
        }

        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }
            if (view.getId() == R.id.rl_help) {
                // The stored index is resolved against the current visible list, so after a filter
                // it refers to the filtered rows.
                final Notice question = getQuestion(index);
                listener.onQuestionClick(question);
            }
        }
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call and receives allQuestions as it is now, which is null
        // if setQuestions has not run.
        return new QuestionFilter(this, allQuestions);
    }

    private static class QuestionFilter extends Filter {

        private final QuestionAdapter adapter;

        private final transient List<Notice> questions;
        /**
         * Filled by performFiltering and handed over as the result values, so each run clears it
         * before adding.
         */
        private final transient List<Notice> matches;

        private QuestionFilter(final QuestionAdapter adapter, final List<Notice> questions) {
            this.adapter = adapter;
            this.questions = questions;
            this.matches = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence query) {

            matches.clear();

            final FilterResults filterResults = new FilterResults();
            // An empty query restores every question from the full list.
            if (query.length() == 0) {
                matches.addAll(questions);
            } else {
                // Accents are stripped from both the title and the query before comparing.
                final String normalizedQuery = AppUtils.removeAccents(query.toString()).toLowerCase();
                for (final Notice question : questions) {
                    final String title = AppUtils.removeAccents(question.title);
                    // A title matches when its lowercased, accent-stripped form contains the query
                    // anywhere. For example, the query "ret" matches "Como retirar".
                    if (title.toLowerCase().startsWith(normalizedQuery) ||
                            title.toLowerCase().contains(normalizedQuery)) {
                        matches.add(question);
                    }
                }
            }

            filterResults.values = matches;
            filterResults.count = matches.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // The result is applied on the UI thread by replacing the contents of the adapter's
            // visible list rather than swapping the reference.
            if (adapter == null || adapter.getVisibleQuestions() == null) {
                return;
            }

            adapter.getVisibleQuestions().clear();
            adapter.getVisibleQuestions().addAll((List<Notice>) filterResults.values);

            // A full refresh is used because the number and order of rows can change completely.
            adapter.notifyDataSetChanged();
        }
    }

    public interface ItemClickListener {
        void onQuestionClick(Notice question);
    }
}
