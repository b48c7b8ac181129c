/*
 * Builds a radio group with one button per answer for a single form entry. Each button's id is its
 * index in the answer list, so the group's checked id maps straight back to an element, and -1
 * still means nothing is checked. The stored value is that same index. The caller's click listener
 * receives every tap. Every button is disabled when the entry's step is green.
 */
package br.com.evdelin.prospect.ui.info.holder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.AnswerResponse;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.manager.StepMenuManager;

import app.types.FormKind;
import app.types.StepState;

import java.util.List;

public class OptViewHolder extends ProspectViewHolder {

    private final List<AnswerResponse> element;
    private final RadioGroup radioGroup;

    public OptViewHolder(
            List<AnswerResponse> element, SubItemResponse entity,
            View v, int position,
            View.OnClickListener onClickListener
    ) {
        super();
        this.identifier = entity.getSubItemIdentifier();
        title = v.findViewById(R.id.tv_opt_title);
        title.setText(entity.getTitle());
        radioGroup = v.findViewById(R.id.rg_answers);

        // A null or blank value falls back to "-1", which matches no index, so no button starts
        // checked. A stored "1" checks the second button.
        final int value =
                Integer.parseInt(entity.getValue() != null && !entity.getValue().trim().isEmpty() ? entity.getValue() : "-1");

        this.position = position;
        this.element = element;
        for (int i = 0; i < element.size(); i++) {
            final RadioButton opt = new RadioButton(v.getContext());
            // The id equals the loop index. getCheckedRadioButtonId therefore returns the position
            // of the chosen answer in element.
            opt.setId(i);
            opt.setText(element.get(i).getAnswer());
            opt.setOnClickListener(onClickListener);
            // Checking happens before the button joins the group. At most one button matches
            // value, so the group never starts with two checked.
            opt.setChecked(value == i);

            radioGroup.addView(opt);
        }

        final StepMenuItem stepMenuItem =
                StepMenuManager.getStepMenuItem(FormKind.fromLabel(entity.getStep()));

        if (stepMenuItem != null && (stepMenuItem.getStatus().equals(StepState.GREEN)
                || stepMenuItem.getStatus().equals(StepState.GREEN_DISABLED))) {
            // Each child is disabled separately, because disabling an Android ViewGroup does not
            // disable its children.
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                radioGroup.getChildAt(i).setEnabled(false);
            }
        }

        this.entity = entity;
    }

    public List<AnswerResponse> getElements() {

        return element;
    }

    public RadioGroup getRadioGroup() {

        return radioGroup;
    }

    @Override
    public @NonNull String toString() {

        return "OptViewHolder{" +
                " position=" + position +
                ", pagePosition=" + pagePosition +
                ", identifier=" + identifier +
                ", radioGroup=" + radioGroup.getCheckedRadioButtonId() +
                ", title=" + title.getText() +
                '}';
    }
}
