/*
 * Lists the kinds of form field, each tied to the exact string code it is parsed from; fromValue
 * turns a code back into its constant.
 */
package app.types;

public enum FieldType {
    STR("STR"),
    FLOAT("FLOAT"),
    OPT("OPT"),
    DAT("DAT"),
    TIM("TIM"),
    PHOTO("PHOTO"),
    COMB("COMB"),
    EMAIL("EMAIL"),
    CEP("CEP"),
    CPF("CPF"),
    PHONE("PHONE"),
    CNPJ("CNPJ");

    private final String value;

    FieldType(String value) {
        this.value = value;
    }

    /**
     * Compares the code with each constant in declaration order and returns the first whose value
     * is equal, so "CPF" yields CPF. Case matters, so "cpf" yields null, as does any unknown code;
     * a null argument throws NullPointerException because equals is called on it.
     */
    public static FieldType fromValue(String value) {
        if (value.equals(FieldType.STR.getValue())) {
            return FieldType.STR;
        }
        if (value.equals(FieldType.FLOAT.getValue())) {
            return FieldType.FLOAT;
        }
        if (value.equals(FieldType.OPT.getValue())) {
            return FieldType.OPT;
        }
        if (value.equals(FieldType.DAT.getValue())) {
            return FieldType.DAT;
        }
        if (value.equals(FieldType.TIM.getValue())) {
            return FieldType.TIM;
        }
        if (value.equals(FieldType.PHOTO.getValue())) {
            return FieldType.PHOTO;
        }
        if (value.equals(FieldType.COMB.getValue())) {
            return FieldType.COMB;
        }
        if (value.equals(FieldType.EMAIL.getValue())) {
            return FieldType.EMAIL;
        }
        if (value.equals(FieldType.CEP.getValue())) {
            return FieldType.CEP;
        }
        if (value.equals(FieldType.CPF.getValue())) {
            return FieldType.CPF;
        }
        if (value.equals(FieldType.PHONE.getValue())) {
            return FieldType.PHONE;
        }
        if (value.equals(FieldType.CNPJ.getValue())) {
            return FieldType.CNPJ;
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
