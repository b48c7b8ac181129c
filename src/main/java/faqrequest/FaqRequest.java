package faqrequest;

import app.api.Origin;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the FAQ items of a lead.
 */
public class FaqRequest extends Origin {

    @SerializedName("cod_lead")
    private String login = "";

    public void setLogin(String login) {
        this.login = login;
    }
}
