package loginrequest;

import app.api.Origin;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the server to send the SMS code to the user's phone.
 */
public class SmsRequest extends Origin {

    /**
     * Dial code, document and phone joined with no separator.
     */
    @SerializedName("telefone")
    public String user = "";

    @SerializedName("versao")
    public String version = "";
}
