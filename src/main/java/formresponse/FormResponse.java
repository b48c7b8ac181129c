package formresponse;

import app.api.ApiResult;

import com.google.gson.annotations.SerializedName;

/**
 * Carries the lead code the server keeps for the submitted form.
 */
public class FormResponse extends ApiResult {

    @SerializedName("cod_lead")
    public String login;
}
