package loginrequest;

import app.api.Origin;

import com.google.gson.annotations.SerializedName;

/**
 * Logs in with the SMS code the user received.
 */
public class LoginRequest extends Origin {

    /**
     * Dial code, document and phone joined with no separator; also sent as the telefone header.
     */
    @SerializedName("telefone")
    public String user = "";

    /**
     * yyyyMMdd
     */
    @SerializedName("data")
    public String date = "";

    /**
     * The code received by SMS.
     */
    @SerializedName("codigo")
    public String securityToken = "";

    @SerializedName("token_ativo")
    public String activeToken = "";

    @SerializedName("token_inativo")
    public String inactiveToken = "";
}
