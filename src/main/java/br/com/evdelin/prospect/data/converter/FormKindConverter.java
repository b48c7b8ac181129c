package br.com.evdelin.prospect.data.converter;

import app.types.FormKind;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FormKind by its constant name. greenDAO binds query values with toString(), which for
 * FormKind is name(), so StepMenuItemDao.Properties.Kind.eq(FormKind.FORM) matches the stored text.
 */
public class FormKindConverter implements PropertyConverter<FormKind, String> {

    @Override
    public FormKind convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return FormKind.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(FormKind entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
