/*
 * Shows the advantages screen: a two-column grid of eight fixed AdvantageItem entries, a titled
 * toolbar with a clear-style up icon, and back handling that ends the hosting activity.
 * onCreateView inflates the layout and applies the regular typeface. onViewCreated then wires the
 * grid, adapter, toolbar and back-press listener.
 */
package br.com.evdelin.prospect.ui.advantage.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.ui.advantage.adapter.AdvantageAdapter;
import model.AdvantageItem;
import helper.BannerHelper;
import callback.BackPressListener;

import java.util.ArrayList;
import java.util.List;

public class AdvantageFragment extends BaseFragment implements BackPressListener {
    /**
     * Number of grid columns. AdvantageAdapter picks separators by even or odd position, so its
     * logic assumes this stays 2.
     */
    private static final int SPAN_COUNT = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_advantage, container, false);
        BannerHelper.applyTypeface(this.getContext(), this.rootView.findViewById(R.id.propLayout), FontUtils.getTypefaceRegular(), 0);
        return this.rootView;
    }

    @Override
    public void onBackPressed() {
        // Finishes the whole activity rather than popping a fragment. The null check covers a
        // fragment that is no longer attached when back is delivered.
        if (this.getActivity() != null) this.getActivity().finish();
    }

    /**
     * Builds the items in display order. With two columns, entries fill left then right, row by
     * row. The last two entries form the bottom row, whose side separators the adapter hides, so
     * adding or reordering items changes which entries get that treatment.
     */
    private List<AdvantageItem> buildAdvantageList() {
        final List<AdvantageItem> items = new ArrayList<>();
        items.add(new AdvantageItem(R.string.string_advantage_points, R.drawable.vantagens_7));
        items.add(new AdvantageItem(R.string.string_advantage_financial, R.drawable.vantagens_8));
        items.add(new AdvantageItem(R.string.string_advantage_logistical, R.drawable.vantagens_9));
        items.add(new AdvantageItem(R.string.string_advantage_performance, R.drawable.vantagens_10));
        items.add(new AdvantageItem(R.string.string_advantage_certification, R.drawable.vantagens_11));
        items.add(new AdvantageItem(R.string.string_advantage_training, R.drawable.vantagens_12));
        items.add(new AdvantageItem(R.string.string_advantage_resale, R.drawable.vantagens_13));
        items.add(new AdvantageItem(R.string.string_advantage_payment, R.drawable.vantagens_14));
        return items;
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView recycler = view.findViewById(R.id.recycler_advantage);
        final GridLayoutManager manager = new GridLayoutManager(view.getContext(), SPAN_COUNT);
        recycler.setHasFixedSize(false);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new AdvantageAdapter(this.buildAdvantageList()));

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.string_more_advantage_title_tool_bar);
        setupToolbar(toolbar, true, true);
        // Registers this fragment as the back-press listener, so onBackPressed is routed here.
        setBackPressListener(this);

        // The up icon is replaced only when the host is an AbstractActivity whose support action
        // bar is present. Otherwise the toolbar keeps whatever setupToolbar gave it.
        if (getActivity() instanceof AbstractActivity) {
            final ActionBar actionBar = ((AbstractActivity) this.getActivity()).getSupportActionBar();
            if (null != actionBar)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_clear);
        }
    }
}
