/*
 * Shows support items in a RecyclerView, one row per item with title, subtitle and a green circle
 * behind the icon, and reports a tapped row's item to an OnHelpClickListener. The whole list is
 * replaced through setItems, which redraws every row; until then the list counts as empty. Each
 * view holder remembers the position it was last bound to and looks the item up again when its row
 * is tapped.
 */
package br.com.evdelin.prospect.ui.support.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.SupportItem;
import br.com.evdelin.prospect.util.FontUtils;

import java.util.List;

import androidx.annotation.NonNull;
import helper.BannerHelper;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.HelpViewHolder> {

    public interface OnHelpClickListener {
        void onHelpClick(SupportItem item);
    }

    /**
     * May be null; taps are then ignored in onClick.
     */
    private final OnHelpClickListener listener;
    /**
     * Null until setItems is called; getItemCount treats null as zero rows, so no row is bound
     * before a list arrives.
     */
    private List<SupportItem> items;

    public SupportAdapter(OnHelpClickListener listener) {
        this.listener = listener;
    }

    /**
     * No bounds check; the positions come from RecyclerView binding, which stays below
     * getItemCount.
     */
    private SupportItem getItem(final int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, int position) {
        final SupportItem item = getItem(position);
        holder.titleView.setText(item.getTitle());
        // The title font is set on every bind, while the body font is applied once when the row is
        // created.
        holder.titleView.setTypeface(FontUtils.getTitleFont(), Typeface.NORMAL);
        holder.messageView.setText(item.getSubTitle());
        holder.iconLayout.setBackgroundResource(R.drawable.circle_green_step);
        // Records the position the click handler will use and attaches the click listener to the
        // row container.
        holder.bind(position);
    }

    @NonNull
    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        BannerHelper.applyTypeface(parent.getContext(), view, FontUtils.getBodyFont(), 0);
        return new HelpViewHolder(view);
    }

    public void setItems(List<SupportItem> items) {
        this.items = items;
        // A full change notice rebinds every visible row, which also refreshes each holder's
        // stored position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class HelpViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView titleView;
        private final TextView messageView;
        private final RelativeLayout helpLayout;
        private final LinearLayout iconLayout;
        /**
         * Position from the latest bind; onClick uses it to fetch the item, so it stays right only
         * while rows are rebound after each list change.
         */
        private int position;

        HelpViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_help_title);
            messageView = view.findViewById(R.id.tv_help_msg);
            messageView.setTypeface(FontUtils.getBodyFont(), Typeface.NORMAL);
            helpLayout = view.findViewById(R.id.rl_help);
            iconLayout = view.findViewById(R.id.ll_iv_help);
        }

        void bind(final int position) {
            this.position = position;
            helpLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // Only taps on the rl_help container open an item.
            if (v.getId() == R.id.rl_help) {
                SupportItem supportItem = getItem(position);
                listener.onHelpClick(supportItem);
            }
        }
    }
}
