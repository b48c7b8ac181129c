/*
 * Shows one line per ItemResponse in a RecyclerView, with a title and, when both the status and
 * the step map to known types, a status icon, background colour and description taken from a
 * StatusTag. setItems swaps in a new list and redraws every row. onCreateViewHolder inflates a row
 * and sets its fonts. onBindViewHolder picks the tag and, only for mapped rows, calls the holder's
 * bind, which stores the position so that a tap hands the matching item to the ViewTypeListener.
 */
package br.com.evdelin.prospect.ui.viewtype.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.util.FontUtils;

import java.util.List;

import listeners.ViewTypeListener;

import androidx.annotation.NonNull;

import app.types.FormKind;
import app.types.StatusTag;

import helper.BannerHelper;

/**
 * {@link RecyclerView.Adapter} que pode exibir uma {@link ItemResponse} e faz uma chamada
 * para a interface {@link ViewTypeListener}.
 */
public class ViewTypeAdapter extends RecyclerView.Adapter<ViewTypeAdapter.ViewTypeViewHolder> {
    /**
     * Receives row taps; it may be null, and then a tap does nothing because onClick checks it
     * first.
     */
    private final ViewTypeListener listener;
    /**
     * Stays null until setItems is called, and getItemCount reports 0 meanwhile, so no row is
     * bound and nothing reads it. The list is held as given, so later changes to it show up here.
     */
    private List<ItemResponse> items;

    public ViewTypeAdapter(final ViewTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Indexes into the list last passed to setItems, so the position must be below that list's
     * size.
     */
    private ItemResponse getItem(final int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewTypeViewHolder holder, final int position) {
        final ItemResponse response = getItem(position);
        StatusTag tag = StatusTag.fromTag(response.getStatus());
        final FormKind formKind = FormKind.fromLabel(response.getStep());

        // Rows whose status has no StatusTag or whose step has no FormKind show only their title,
        // and bind() is not called for them. A recycled row drops the previous item's status and
        // click.
        if (tag == null || formKind == null) {
            holder.titleText.setText(response.getTitle());
            holder.descriptionText.setText("");
            holder.iconContainer.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }

        // For a form kind that is disabled in the session, the icon is hidden and the row is drawn
        // with FIRST_VISUALIZATION whatever its real status. For example, an APPROVED item then
        // shows the first-visualization description and colours.
        if (SessionPreferences.isTypeEnabled(formKind)) {
            holder.iconContainer.setVisibility(View.VISIBLE);
        } else {
            holder.iconContainer.setVisibility(View.GONE);
            tag = StatusTag.FIRST_VISUALIZATION;
        }

        holder.titleText.setText(response.getTitle());

        // The icon, background and text colour all come from the same tag, so replacing the tag
        // above changes all three together.
        holder.iconView.setImageDrawable(ContextCompat.getDrawable(holder.iconView.getContext(), tag.getImageRes()));
        holder.iconBackground.setBackgroundResource(tag.getBgColorRes());

        holder.descriptionText.setText(tag.getDescriptionRes());
        holder.descriptionText.setTextColor(ContextCompat.getColor(holder.iconView.getContext(), tag.getTextColorRes()));

        // Reached only for mapped rows, so only those get the touch listener and the click
        // handler.
        holder.bind(position);
    }

    @Override
    public @NonNull ViewTypeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_type, parent, false);

        // Applies the medium font to the whole inflated row. The holder's constructor runs
        // afterwards and switches the title to the regular font, so the title ends up regular.
        BannerHelper.applyTypeface(parent.getContext(),
                (ViewGroup) view,
                FontUtils.getMediumTypeface(),
                Typeface.NORMAL);

        return new ViewTypeViewHolder(view);
    }

    public void setItems(final List<ItemResponse> items) {
        this.items = items;
        // Refreshes the whole list with no per-item diffing, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * An inner, non-static class, so onClick can reach the adapter's listener and getItem.
     */
    class ViewTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView titleText;
        private final TextView descriptionText;
        private final ImageView iconView;
        private final LinearLayout iconBackground;
        private final LinearLayout iconContainer;

        /**
         * The adapter position as it was at bind time; onClick reads this value rather than asking
         * the holder for its current position.
         */
        private int position;

        private ViewTypeViewHolder(final View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_top);
            titleText.setTypeface(FontUtils.getRegularTypeface(), Typeface.NORMAL);
            descriptionText = view.findViewById(R.id.tv_bottom);
            iconView = view.findViewById(R.id.iv_bottom);
            iconBackground = view.findViewById(R.id.ll_bottom);
            iconContainer = view.findViewById(R.id.ll_iv_bottom);
        }

        void bind(final int position) {
            this.position = position;
            // The same TouchVisibilityController instance handles touches on every bound row.
            itemView.setOnTouchListener(TouchVisibilityController.getInstance());
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            if (listener == null) return;
            final ItemResponse response = getItem(position);
            listener.openItem(response);
        }
    }
}
