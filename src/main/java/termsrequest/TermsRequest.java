package termsrequest;

import app.api.Origin;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the link of the terms.
 */
public class TermsRequest extends Origin {

    @SerializedName("cod_lead")
    public String login = "";
}
