/*
 * Lists help menu items in a RecyclerView, each row showing a title, a message and a green circle
 * icon, and reports row taps to an OnItemClickListener. setItems swaps the whole list and redraws
 * every row; until it is called, the adapter reports zero items. Each view holder remembers the
 * position it was last bound to. When its row container is clicked, the holder looks up the item
 * at that position in the current list and passes it to the listener.
 */
package br.com.evdelin.prospect.ui.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.HelpMenuItem;
import br.com.evdelin.prospect.util.FontUtils;

import java.util.List;

import helper.BannerHelper;
import androidx.annotation.NonNull;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    /**
     * Null until setItems runs; getItemCount treats null as an empty list.
     */
    private List<HelpMenuItem> items;
    private final OnItemClickListener listener;

    public QuestionAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<HelpMenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        // Fonts are applied once per inflated row, and because rows are recycled this does not
        // repeat on every bind.
        BannerHelper.applyTypeface(parent.getContext(), (ViewGroup) view, FontUtils.getBodyFont(), Gravity.NO_GRAVITY);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        HelpMenuItem item = getItem(position);
        holder.titleView.setText(item.getTitle());
        holder.titleView.setTypeface(FontUtils.getTitleFont(), Typeface.NORMAL);
        holder.messageView.setText(item.getInformation());
        holder.iconView.setBackgroundResource(R.drawable.circle_green_step);
        // Each bind re-attaches the click and touch listeners and records the position that a
        // later click will read.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private HelpMenuItem getItem(int position) {
        return items.get(position);
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Index captured at the last bind. onClick reads the item at this index from whatever list
         * is current at click time.
         */
        private int position;
        private final TextView titleView;
        private final TextView messageView;
        private final RelativeLayout containerView;
        private final LinearLayout iconView;

        QuestionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_help_title);
            messageView = itemView.findViewById(R.id.tv_help_msg);
            messageView.setTypeface(FontUtils.getBodyFont(), Typeface.NORMAL);
            containerView = itemView.findViewById(R.id.rl_help);
            iconView = itemView.findViewById(R.id.ll_iv_help);
        }

        @SuppressLint("ClickableViewAccessibility")
        void bind(int position) {
            this.position = position;

            containerView.setOnClickListener(this);
            containerView.setOnTouchListener(TouchVisibilityController.getInstance());
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }

            // Only the row container triggers the listener, since that is the only view this
            // holder is registered on.
            if (v.getId() == R.id.rl_help) {
                HelpMenuItem item = getItem(position);
                listener.onItemClick(item);
            }
        }
    }

    public interface OnItemClickListener {

        void onItemClick(HelpMenuItem item);
    }
}
