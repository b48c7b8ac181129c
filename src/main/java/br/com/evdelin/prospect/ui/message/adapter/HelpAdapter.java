/*
 * Shows MessageItem entries as tappable rows and reports the tapped item to an
 * OnHelpClickListener. setItems swaps in a list and redraws everything. onCreateViewHolder
 * inflates item_question and applies the body typeface across the row. onBindViewHolder fills the
 * title and subtitle and records the row's position in its holder, and a tap on the row looks up
 * the item by that stored position. Until setItems is called there are no rows.
 */
package br.com.evdelin.prospect.ui.message.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.MessageItem;
import br.com.evdelin.prospect.util.FontUtils;

import java.util.List;

import androidx.annotation.NonNull;
import helper.BannerHelper;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpViewHolder> {

    /**
     * May be null; onClick then ignores every tap.
     */
    private final OnHelpClickListener listener;
    /**
     * Held as given rather than copied, and null until setItems runs; getItemCount treats null as
     * zero rows.
     */
    private       List<MessageItem>   items;

    public interface OnHelpClickListener {
        void onHelpClicked(MessageItem help);
    }

    public HelpAdapter(OnHelpClickListener listener) {
        this.listener = listener;
    }

    private MessageItem getItem(int index) {
        return items.get(index);
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, int position) {
        MessageItem item = getItem(position);
        // A null title or subtitle shows as empty text. Otherwise surrounding whitespace is
        // trimmed, so "  Help " displays as "Help".
        holder.titleView.setText(item.getTitle() != null ? item.getTitle().trim() : "");
        holder.titleView.setTypeface(FontUtils.getDefaultTypeface(), Typeface.NORMAL);
        holder.messageView.setText(item.getSubTitle() != null ? item.getSubTitle().trim() : "");
        // The background is set again on every bind because a holder is reused for different
        // positions.
        holder.iconLayout.setBackgroundResource(R.drawable.circle_blue_step);
        holder.bind(position);
    }

    @NonNull
    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_question, parent, false);

        // The cast requires the root of item_question to be a ViewGroup, so applyTypeface can walk
        // the row's children.
        ViewGroup container = (ViewGroup) root;
        BannerHelper.applyTypeface(parent.getContext(), container, FontUtils.getBodyTypeface(), 0);

        return new HelpViewHolder(root);
    }

    public void setItems(List<MessageItem> items) {
        this.items = items;
        // Every row is rebound, even if only some items changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    class HelpViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The position is captured at bind time. A holder rebound for another row overwrites it
         * before its next click.
         */
        private int position;

        private final RelativeLayout rootLayout;
        private final TextView       titleView;
        private final TextView       messageView;
        private final LinearLayout   iconLayout;

        HelpViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_help_title);
            messageView = itemView.findViewById(R.id.tv_help_msg);
            messageView.setTypeface(FontUtils.getBodyTypeface(), Typeface.NORMAL);

            rootLayout = itemView.findViewById(R.id.rl_help);
            iconLayout = itemView.findViewById(R.id.ll_iv_help);
        }

        void bind(int position) {
            this.position = position;
            // The listener is attached to the whole row layout, which is why onClick handles only
            // rl_help.
            rootLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }

            // A click from any other view id falls through without effect.
            switch (view.getId()) {
                case R.id.rl_help:
                    MessageItem message = getItem(position);
                    listener.onHelpClicked(message);
                    break;
            }
        }
    }
}
