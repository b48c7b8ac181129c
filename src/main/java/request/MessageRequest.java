package request;

import app.api.Origin;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for what the company sent for one step.
 */
public class MessageRequest extends Origin {

    @SerializedName("cod_lead")
    public String login = "";

    /**
     * The step's label.
     */
    @SerializedName("etapa")
    public String type = "";

    /**
     * The header value stored for the step, when a push brought one.
     */
    @SerializedName("valor")
    public String value = "";
}
