/*
 * Gson-mapped result fields shared by responses: return code, message and suggested solution, each
 * empty by default.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class ApiResult {
    @SerializedName("cod_retorno")
    public String code = "";

    @SerializedName("msg_retorno")
    public String message = "";

    @SerializedName("msg_solucao")
    public String solution = "";
}
