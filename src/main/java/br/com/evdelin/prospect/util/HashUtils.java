package br.com.evdelin.prospect.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Máscaras de entrada (telefone, CEP, CPF, CNPJ) e a remoção delas.
 * normalize, unmask, digitsOnly, stripFormatting e getPhone devolvem só os dígitos,
 * de modo que o telefone enviado no login e o montado por AppUtils.getFormattedPhone coincidem.
 */
public final class HashUtils {

    private static final String PHONE_MASK = "#####-####";
    private static final String PHONE_DDD_MASK_10 = "(##) ####-####";
    private static final String PHONE_DDD_MASK_11 = "(##) #####-####";
    private static final String CEP_MASK = "#####-###";
    private static final String CPF_MASK = "###.###.###-##";
    private static final String CNPJ_MASK = "##.###.###/####-##";

    private HashUtils() {
    }

    /**
     * Mantém apenas os dígitos; null vira "".
     */
    public static String digitsOnly(String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("[^0-9]", "");
    }

    public static String normalize(String value) {
        return digitsOnly(value);
    }

    public static String unmask(String value) {
        return digitsOnly(value);
    }

    public static String stripFormatting(String value) {
        return digitsOnly(value);
    }

    public static String getPhone(String value) {
        return digitsOnly(value);
    }

    /**
     * Aplica a máscara aos dígitos; '#' recebe um dígito, os demais caracteres são copiados
     * enquanto houver dígitos a seguir. Dígitos além da máscara são descartados.
     */
    static String format(String digits, String mask) {
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            char c = mask.charAt(i);
            if (c == '#') {
                out.append(digits.charAt(d++));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Telefone sem DDD: #####-####.
     */
    public static TextWatcher phoneMask(EditText editText) {
        return new MaskWatcher(editText, PHONE_MASK, null);
    }

    public static TextWatcher createPhoneWatcher(EditText editText) {
        return phoneMask(editText);
    }

    /**
     * Telefone com DDD (10 ou 11 dígitos): (##) ####-#### ou (##) #####-####.
     */
    public static TextWatcher maskPhone(EditText editText) {
        return new MaskWatcher(editText, PHONE_DDD_MASK_10, PHONE_DDD_MASK_11);
    }

    public static TextWatcher maskCep(EditText editText) {
        return new MaskWatcher(editText, CEP_MASK, null);
    }

    public static TextWatcher maskCpf(EditText editText) {
        return new MaskWatcher(editText, CPF_MASK, null);
    }

    public static TextWatcher maskCnpj(EditText editText) {
        return new MaskWatcher(editText, CNPJ_MASK, null);
    }

    /**
     * Reescreve o texto mascarado a cada mudança e põe o cursor no fim.
     */
    private static class MaskWatcher implements TextWatcher {

        private final EditText editText;
        private final String mask;
        /** Máscara usada quando os dígitos passam da capacidade de mask; pode ser null. */
        private final String longMask;
        private boolean updating;

        MaskWatcher(EditText editText, String mask, String longMask) {
            this.editText = editText;
            this.mask = mask;
            this.longMask = longMask;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (updating) {
                return;
            }
            String digits = digitsOnly(s.toString());
            String current = mask;
            if (longMask != null && digits.length() > digitsOnly(mask.replace('#', '0')).length()) {
                current = longMask;
            }
            String formatted = format(digits, current);
            if (formatted.equals(s.toString())) {
                return;
            }
            updating = true;
            // Os filtros do campo (o de TYPE_CLASS_NUMBER aceita só dígitos) recusariam a máscara.
            android.text.InputFilter[] filters = s.getFilters();
            s.setFilters(new android.text.InputFilter[0]);
            s.replace(0, s.length(), formatted);
            s.setFilters(filters);
            updating = false;
            if (editText != null && editText.getText() == s) {
                editText.setSelection(s.length());
            }
        }
    }
}
