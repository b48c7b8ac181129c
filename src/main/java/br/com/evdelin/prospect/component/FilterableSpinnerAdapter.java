/*
 * Adapter that shows City names for a spinner and narrows them by prefix. allItems holds the full
 * list and filteredItems holds what the adapter shows. filteredItems starts empty, so the count
 * stays 0 until a filter result is published, and setItems empties it again. SpinnerFilter does
 * its matching in performFiltering on a worker thread, and publishResults swaps the new list in on
 * the UI thread before notifying the view.
 */
package br.com.evdelin.prospect.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.data.entities.City;
import br.com.evdelin.prospect.util.FontUtils;

import helper.BannerHelper;

import java.util.ArrayList;

public class FilterableSpinnerAdapter extends BaseAdapter implements Filterable {

    private ArrayList<City> allItems;
    private ArrayList<City> filteredItems;

    public FilterableSpinnerAdapter(ArrayList<City> items) {
        this.allItems = items;
        // Empty, not null, so getCount returns 0 and nothing is shown until a filter publishes
        // matches.
        this.filteredItems = new ArrayList<>();
    }

    private View bindSpinnerView(int position, View convertView, ViewGroup parent, boolean isDropDown) {
        FilterableViewHolder holder;
        if (convertView == null) {
            // Inflated with the application context from MyApplication rather than the parent's
            // context.
            convertView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.custom_spinner, parent, false);
            BannerHelper.applyFont(convertView.getContext(), (ViewGroup) convertView, FontUtils.getDefaultFont(), 0);
            holder = new FilterableViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FilterableViewHolder) convertView.getTag();
        }
        // Reads from filteredItems, so position must be inside the current list of matches, not
        // the full list.
        holder.label.setText(filteredItems.get(position).city);
        // getView passes true, so the main view also gets the drop-down styling: image hidden and
        // white background.
        holder.image.setVisibility(isDropDown ? View.GONE : View.VISIBLE);
        holder.container.setBackgroundResource(isDropDown ? R.drawable.rectangle_white_spinner : R.drawable.rectangle_blue_spinner);

        return convertView;
    }

    /**
     * Returns the current matches. The filter builds a new list on its worker thread and puts it
     * here in publishResults, on the UI thread.
     */
    public ArrayList<City> getFilteredItems() {
        return filteredItems;
    }

    public void setItems(ArrayList<City> items) {
        this.allItems = items;
        // Old matches are dropped, so the spinner shows nothing until the filter is run again on
        // the new list.
        this.filteredItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredItems != null ? filteredItems.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Returns a new filter on each call.
        return new SpinnerFilter();
    }

    @Override
    public Object getItem(int position) {
        // Returns the city name String, not the City; use getFilteredItems to reach the City
        // object.
        return filteredItems.get(position).city;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindSpinnerView(position, convertView, parent, true);
    }

    private static class FilterableViewHolder {
        View container;
        TextView label;
        ImageView image;

        private FilterableViewHolder(View view) {
            this.label = view.findViewById(R.id.text_selected);
            this.image = view.findViewById(R.id.item_image);
            this.container = view;
        }
    }

    private class SpinnerFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Starts empty, so a null constraint or null allItems gives no matches.
            ArrayList<City> matches = new ArrayList<>();
            if (allItems != null && charSequence != null) {
                // The trimmed, lowercased text must be a prefix of the trimmed, lowercased name.
                // "Cam" matches "Campinas" and "campo grande", and an empty or all-space
                // constraint matches every city.
                String target = charSequence.toString().trim().toLowerCase();
                for (City city : allItems) {
                    if (city.city.toLowerCase().trim().startsWith(target)) {
                        matches.add(city);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the list reference. A count of 0 calls notifyDataSetInvalidated, which
            // tells the view the data is no longer valid, rather than notifyDataSetChanged.
            filteredItems = (ArrayList<City>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
