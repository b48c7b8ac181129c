/*
 * Binds a list of AdvantageItem entries into item_advantage rows for a RecyclerView, taking each
 * row's icon and title from the item's resource ids. In onBindViewHolder, separator visibility
 * comes from whether the position is even or odd. That matches the two-column grid set up by
 * AdvantageFragment. With another span count the separators would no longer line up with the
 * columns. The list is kept as given and is not changed here.
 */
package br.com.evdelin.prospect.ui.advantage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.util.FontUtils;
import helper.BannerHelper;
import model.AdvantageItem;

import java.util.List;

public class AdvantageAdapter extends RecyclerView.Adapter<AdvantageAdapter.AdvantageViewHolder> {
    private final List<AdvantageItem> items;

    public AdvantageAdapter(List<AdvantageItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(AdvantageViewHolder holder, int position) {
        // With eight items, position 0 shows center and left and hides right, and position 1 shows
        // only right. Positions 6 and 7 are the last two, so the block below also hides left and
        // right. That leaves only center on 6 and nothing on 7.
        final AdvantageItem item = getItem(position);
        holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.title.getContext(), item.getIconRes()));
        holder.title.setText(item.getTitleRes());
        // Separator views depend on the column; the last two items hide the side ones
        holder.centerView.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
        holder.leftView.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
        holder.rightView.setVisibility(position % 2 == 1 ? View.VISIBLE : View.GONE);

        if (position == items.size() - 1 || position == items.size() - 2) {
            holder.leftView.setVisibility(View.GONE);
            holder.rightView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public AdvantageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advantage, parent, false);
        // The regular typeface is applied once, when the row is created, so recycled holders keep
        // it without onBindViewHolder setting it again.
        BannerHelper.applyTypeface(parent.getContext(), (ViewGroup) view, FontUtils.getTypefaceRegular(), 0);
        return new AdvantageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return null != items ? items.size() : 0;
    }

    private AdvantageItem getItem(int i) {
        return items.get(i);
    }

    static class AdvantageViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        View centerView, leftView, rightView;

        AdvantageViewHolder(final View view) {
            super(view);
            icon = view.findViewById(R.id.iv_advantage);
            title = view.findViewById(R.id.tv_advantage_title);
            centerView = view.findViewById(R.id.view_center);
            leftView = view.findViewById(R.id.view_left);
            rightView = view.findViewById(R.id.view_right);
        }
    }
}
