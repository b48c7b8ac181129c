/*
 * Binds a list of TrainingItem to cards, each showing title, area, text and a progress line, with
 * a different look for finished items. The progress line takes one of three forms: total cards
 * when no last card is set, the finished text, or the current card out of the total. A tap on a
 * card is passed to the listener as the item at the position stored when the row was bound.
 */
package br.com.evdelin.prospect.ui.training.view.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.TrainingItem;
import br.com.evdelin.prospect.util.FontUtils;

import androidx.annotation.NonNull;

import helper.BannerHelper;

import java.util.List;
import java.util.Locale;

public class TrainingItemAdapter extends RecyclerView.Adapter<TrainingItemAdapter.TrainingViewHolder> {

    /**
     * May be null; onClick then ignores taps.
     */
    private final ItemClickListener listener;
    /**
     * Null until setItems is first called; getItemCount treats that as zero rows.
     */
    private List<TrainingItem> items;

    public TrainingItemAdapter(final ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setItems(final List<TrainingItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * No bounds check; a position outside the list throws.
     */
    private TrainingItem getItem(final int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public TrainingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Not attached to the parent here; RecyclerView adds the row itself and resolves its
        // layout params against the parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_training, parent, false);

        // Runs before the holder constructor, whose setTypeface calls on the four text views come
        // afterwards.
        BannerHelper.applyTypeface(parent.getContext(), (ViewGroup) v, FontUtils.getTitleTypeface(), 0);

        return new TrainingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TrainingViewHolder holder, int position) {

        final TrainingItem item = getItem(position);

        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getArea());
        holder.bodyView.setText(item.getText());

        // Controle da quantidade
        final boolean isEmptyOrNull = (item.getLastCard() == null || item.getLastCard().isEmpty());
        // Grey when no last card is set, blue otherwise; the choice depends only on lastCard, not
        // on isFinished.
        final int quantityColor = ContextCompat.getColor(
                holder.titleView.getContext(),
                isEmptyOrNull ? R.color.color_797979 : R.color.color_01547e);

        holder.quantityView.setTextColor(quantityColor);

        // With no last card the total is shown, e.g. quantity 10 gives "10 cartões", whether the
        // item is finished or not.
        if (isEmptyOrNull)
            holder.quantityView.setText(String.format(Locale.getDefault(), "%s cart\u00f5es", item.getQuantity()));

        else {

            // lastCard must hold an integer, or binding throws NumberFormatException. It is
            // zero-based, so it is shown plus one: lastCard "2" with 10 cards gives "em 3 de 10
            // cartões". The parse runs even when the item is finished.
            final int lastCard = Integer.parseInt(item.getLastCard());

            // A finished item with a last card shows the finished text instead of its position.
            if (item.isFinished())
                holder.quantityView.setText(R.string.string_finished);

            else
                holder.quantityView.setText(String.format(Locale.getDefault(), "em %s de %s cart\u00f5es", lastCard+1, item.getQuantity()));

        }

        // The background follows isFinished alone, apart from the quantity colour chosen above.
        holder.itemLayout.setBackgroundResource((item.isFinished() ? R.drawable.rectangle_training_item_background_finished : R.drawable.rectangle_training_item_background));
        // Called on each bind because holders are reused, so the stored position must be refreshed
        // for every row shown.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (items != null ? items.size() : 0);
    }

    /**
     * Inner class, so taps can reach the adapter's listener and its current list.
     */
    class TrainingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView bodyView;
        private final TextView quantityView;
        private final LinearLayout itemLayout;
        /**
         * Set by bind; onClick uses it to fetch the item from the list, relying on the full rebind
         * after each setItems.
         */
        private int position;

        private TrainingViewHolder(final View v) {
            super(v);
            titleView = v.findViewById(R.id.training_title_tv);
            subtitleView = v.findViewById(R.id.training_sub_title_tv);
            bodyView = v.findViewById(R.id.training_body_tv);
            quantityView = v.findViewById(R.id.training_quantity_tv);

            titleView.setTypeface(FontUtils.getTitleTypeface(), Typeface.NORMAL);
            subtitleView.setTypeface(FontUtils.getTextTypeface(), Typeface.NORMAL);
            bodyView.setTypeface(FontUtils.getTextTypeface(), Typeface.NORMAL);
            quantityView.setTypeface(FontUtils.getTextTypeface(), Typeface.NORMAL);

            itemLayout = v.findViewById(R.id.training_item_ll);
        }

        void bind(int position) {
            this.position = position;
            // The same shared touch listener goes on every row.
            itemView.setOnTouchListener(TouchVisibilityController.getInstance());
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {

            if (listener == null)
                return;

            // Looks the item up at tap time, so it comes from the list held now, not the one held
            // at bind.
            final TrainingItem item = getItem(position);
            listener.onItemClick(item);
        }
    }

    public interface ItemClickListener {
        void onItemClick(final TrainingItem item);
    }
}
