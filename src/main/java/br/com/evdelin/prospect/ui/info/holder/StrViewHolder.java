/*
 * Binds one text-like entry to an EditText. It sets the title, typeface, input type and the
 * caller's TextWatcher. It adds a format mask for postal code, CPF, phone or CNPJ component types.
 * Then it loads the stored value and disables editing when the step is green. Because the
 * listeners are attached first, loading the value runs through both the mask and the caller's
 * watcher.
 */
package br.com.evdelin.prospect.ui.info.holder;

import android.graphics.Typeface;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.HashUtils;

import app.types.FieldType;
import app.types.FormKind;
import app.types.StepState;

public class StrViewHolder extends ProspectViewHolder {

    private final EditText editText;

    public StrViewHolder(SubItemResponse entity, View v, int position, int inputType,
                         TextWatcher textWatcher) {
        super();
        this.identifier = entity.getSubItemIdentifier();
        title = v.findViewById(R.id.tv_str_title);
        title.setText(entity.getTitle());

        editText = v.findViewById(R.id.et_str_value);
        editText.setTypeface(FontUtils.getTypeface(), Typeface.NORMAL);
        // The caller's watcher is added before any mask. It therefore sees the initial setText and
        // any text the mask rewrites.
        editText.addTextChangedListener(textWatcher);

        editText.setInputType(inputType);

        this.position = position;

        // The component type is compared as-is with each FieldType value; a type matching none
        // gets no mask. A null component type throws NullPointerException here.
        if (entity.getComponentType().equals(FieldType.CEP.getValue())) {
            editText.addTextChangedListener(HashUtils.maskCep(editText));
        } else if (entity.getComponentType().equals(FieldType.CPF.getValue())) {
            editText.addTextChangedListener(HashUtils.maskCpf(editText));
        } else if (entity.getComponentType().equals(FieldType.PHONE.getValue())) {
            editText.addTextChangedListener(HashUtils.maskPhone(editText));
        } else if (entity.getComponentType().equals(FieldType.CNPJ.getValue())) {
            editText.addTextChangedListener(HashUtils.maskCnpj(editText));
        }

        // The value is set after all watchers are attached. The mask formats the stored text, and
        // the caller's watcher fires for it.
        editText.setText(entity.getValue());

        final StepMenuItem stepMenuItem =
                StepMenuManager.getStepMenuItem(FormKind.fromLabel(entity.getStep()));

        // Editing stays enabled unless the step status is GREEN or GREEN_DISABLED. A null menu
        // item also leaves it enabled.
        editText.setEnabled(stepMenuItem == null
                || !(stepMenuItem.getStatus().equals(StepState.GREEN)
                || stepMenuItem.getStatus().equals(StepState.GREEN_DISABLED)));

        // Only the row at index 3 gets the Done keyboard action. That is the fourth row, and a
        // page never holds more than four entries.
        if (position == 3) {
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        this.entity = entity;
    }

    public EditText getEditText() {

        return editText;
    }

    @Override
    public @NonNull String toString() {

        return "StrViewHolder{" +
                " position=" + position +
                ", pagePosition=" + pagePosition +
                ", identifier=" + identifier +
                ", editText=" + editText.getText().toString() +
                ", title=" + title.getText() +
                '}';
    }
}
