/*
 * Checks Brazilian CPF and CNPJ numbers by recomputing their two check digits with fixed weights
 * and comparing the rebuilt string against the input.
 */
package br.com.evdelin.prospect.util;

/**
 * Validação de CPF e CNPJ pelos dígitos verificadores
 */
public final class DocumentValidator {

    private final static int[] cpfWeights = new int[]{11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    private final static int[] cnpjWeights = new int[]{6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};

    /**
     * Weights are right-aligned to the base, so a 9-digit base uses 10..2 and a 10-digit base uses
     * 11..2; any non-digit char makes parseInt throw.
     */
    private static int computeCheckDigit(String base, int[] weights) {

        int sum = 0;
        for (int i = base.length() - 1; i >= 0; i--) {
            String digit = base.substring(i, i + 1);
            sum += Integer.parseInt(digit) * weights[weights.length - base.length() + i];
        }
        sum = 11 - sum % 11;

        // Remainders 0 or 1 give 11 or 10, which become 0.
        return sum <= 9 ? sum : 0;
    }

    public static boolean isValidCnpj(String cnpj) {
        // Input must be exactly 14 digits, without punctuation.
        if (cnpj == null || cnpj.length() != 14) {
            return false;
        }

        Integer digit1 = computeCheckDigit(cnpj.substring(0, 12), cnpjWeights);
        Integer digit2 = computeCheckDigit(cnpj.substring(0, 12) + digit1, cnpjWeights);
        return cnpj.equals(cnpj.substring(0, 12) + digit1.toString() + digit2.toString());
    }

    public static boolean isValidCpf(String cpf) {

        if ((cpf == null) || (cpf.equals("00000000000")) ||
                (cpf.equals("11111111111")) ||
                (cpf.equals("22222222222")) ||
                (cpf.equals("33333333333")) ||
                (cpf.equals("44444444444")) ||
                (cpf.equals("55555555555")) ||
                (cpf.equals("66666666666")) ||
                (cpf.equals("77777777777")) ||
                (cpf.equals("88888888888")) ||
                (cpf.equals("99999999999")) ||
                (cpf.length() != 11)) {
            return (false);
        }

        // For "11144477735": 1·10+1·9+1·8+4·7+4·6+4·5+7·4+7·3+7·2 = 162, 162 mod 11 = 8, 11−8 = 3;
        // the second pass yields 5, matching.
        Integer digito1 = computeCheckDigit(cpf.substring(0, 9), cpfWeights);
        Integer digito2 = computeCheckDigit(cpf.substring(0, 9) + digito1, cpfWeights);

        return cpf.equals(cpf.substring(0, 9) + digito1.toString() + digito2.toString());
    }
}
