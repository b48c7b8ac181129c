package phonerequest;

import app.api.Origin;

import com.google.gson.annotations.SerializedName;

/**
 * Changes the phone of a lead.
 */
public class PhoneUpdateRequest extends Origin {

    @SerializedName("cod_lead")
    public String login = "";

    /**
     * The new dial code, document and phone joined with no separator.
     */
    @SerializedName("telefone")
    public String user = "";

    @SerializedName("versao")
    public String version = "";
}
