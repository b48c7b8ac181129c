package br.com.evdelin.prospect.data.entities;

/**
 * The outcome of a server call as the screens use it: the return code, and the message and
 * solution shown in the error dialog (the code is its title).
 */
public class ApiResult {

    /**
     * The return code the server sends when the call succeeded.
     */
    public static final String SUCCESS_CODE = "00";

    private final String code;
    private final String message;
    private final String solution;

    public ApiResult(String code, String message, String solution) {
        this.code = code;
        this.message = message;
        this.solution = solution;
    }

    public String getTitle() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSolution() {
        return solution;
    }

    /**
     * True when the return code means success; a missing body (null code) never does.
     */
    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    public boolean isValid() {
        return isSuccess();
    }

    public boolean isComplete() {
        return isSuccess();
    }
}
