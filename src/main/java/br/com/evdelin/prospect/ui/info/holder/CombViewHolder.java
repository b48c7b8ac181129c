/*
 * Binds one dropdown form entry to a spinner. It sets the title, loads the entry's answers into
 * the spinner and preselects the stored index. It makes the spinner read-only when the entry's
 * step is in a green state. Selection changes go to the listener the caller passes in. The getters
 * let that caller read the answer list and the spinner's chosen position later.
 */
package br.com.evdelin.prospect.ui.info.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.SimpleSpinnerAdapter;
import br.com.evdelin.prospect.data.entities.AnswerResponse;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.util.AppUtils;

import app.types.FormKind;
import app.types.StepState;

import java.util.List;

public class CombViewHolder extends ProspectViewHolder {


    private final List<AnswerResponse> element;
    private final Spinner spinner;
    private final SimpleSpinnerAdapter customSpinnerAdapter;

    public CombViewHolder(List<AnswerResponse> element, SubItemResponse entity, View v, int position,
                          AdapterView.OnItemSelectedListener onItemSelectedListener) {
        super();

        this.identifier = entity.getSubItemIdentifier();
        title = v.findViewById(R.id.tv_comb);
        title.setText(entity.getTitle());

        // A null or blank stored value falls back to "0", so the spinner starts on its first item.
        // A stored "2" selects the third item. A non-numeric value makes parseInt throw
        // NumberFormatException.
        final int value =
               Integer.parseInt(entity.getValue() != null && !entity.getValue().trim().isEmpty() ? entity.getValue() : "0");

        spinner = v.findViewById(R.id.spinner_comb);

        customSpinnerAdapter = new SimpleSpinnerAdapter();
        spinner.setAdapter(customSpinnerAdapter);
        spinner.setOnItemSelectedListener(onItemSelectedListener);
        customSpinnerAdapter.setItems(AppUtils.toSelectItems(element));
        // This runs after setItems so the stored index points into the loaded list. The index is a
        // position in the list built by AppUtils.toSelectItems.
        spinner.setSelection(value);
        final StepMenuItem stepMenuItem =
                StepMenuManager.getStepMenuItem(FormKind.fromLabel(entity.getStep()));

        // A step whose status is GREEN or GREEN_DISABLED locks the spinner. When no step menu item
        // is found, it stays editable.
        if (stepMenuItem != null && (stepMenuItem.getStatus().equals(StepState.GREEN)
                || stepMenuItem.getStatus().equals(StepState.GREEN_DISABLED))) {
            spinner.setEnabled(false);
        }

        this.position = position;
        this.element = element;
        this.entity = entity;
    }

    public List<AnswerResponse> getElements() {

        return element;
    }

    public Spinner getSpinner() {

        return spinner;
    }

    @Override
    public @NonNull String toString() {

        return "CombViewHolder{" +
                "position=" + position +
                ", pagePosition=" + pagePosition +
                ", identifier=" + identifier +
                ", element=" + element +
                ", customSpinnerAdapter=" + customSpinnerAdapter.getItems() +
                '}';
    }
}
