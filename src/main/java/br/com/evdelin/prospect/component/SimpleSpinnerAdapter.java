/*
 * Spinner adapter that shows the state field of each City. The closed spinner shows the item image
 * on a blue background, while drop-down rows hide the image and use a white background. Both are
 * built by one bind method that reuses views through a ViewHolder tag. A null list gives a count
 * of 0.
 */
package br.com.evdelin.prospect.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.data.entities.City;
import br.com.evdelin.prospect.util.FontUtils;

import helper.BannerHelper;

import java.util.List;

public class SimpleSpinnerAdapter extends BaseAdapter {

    private List<City> items;

    private View bindSpinnerView(int position, View convertView, ViewGroup parent, boolean isDropDown) {
        SpinnerViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.custom_spinner, parent, false);
            // The font is applied only when the row is first inflated; recycled rows keep it.
            BannerHelper.applyFont(convertView.getContext(), (ViewGroup) convertView, FontUtils.getDefaultFont(), 0);
            holder = new SpinnerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows carry their holder in the tag, so findViewById runs only once per
            // inflated row.
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        // Shows the state, not the city name.
        holder.label.setText(items.get(position).state);
        holder.image.setVisibility(isDropDown ? View.GONE : View.VISIBLE);
        holder.container.setBackgroundResource(isDropDown ? R.drawable.rectangle_white_spinner : R.drawable.rectangle_blue_spinner);

        return convertView;
    }

    public List<City> getItems() {
        return items;
    }

    public void setItems(List<City> items) {
        // Keeps the caller's list itself, so later edits to it show up only after
        // notifyDataSetChanged is called.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindSpinnerView(position, convertView, parent, true);
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole City object.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow positions in the current list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindSpinnerView(position, convertView, parent, false);
    }

    private static class SpinnerViewHolder {
        View container;
        TextView label;
        ImageView image;

        private SpinnerViewHolder(View view) {
            this.label = view.findViewById(R.id.text_selected);
            this.image = view.findViewById(R.id.item_image);
            this.container = view;
        }
    }
}
