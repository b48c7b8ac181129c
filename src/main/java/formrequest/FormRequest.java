/*
 * Request body that a caller fills and Gson writes as JSON together with the Origin fields;
 * answers holds AnswerInput pairs of sub-item and value.
 */
package formrequest;

import app.api.Origin;

import input.AnswerInput;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Sends form answers. At most one of the item flags is set to "X": it names the item the answers
 * belong to.
 */
public class FormRequest extends Origin {

    /**
     * The string fields default to empty, so Gson, which drops null fields by default, still
     * writes every key.
     */
    @SerializedName("cod_lead")
    public String login = "";

    @SerializedName("telefone")
    public String phone = "";

    /**
     * Unlike the strings, answers starts null, and Gson leaves the forms key out until a list is
     * assigned.
     */
    @SerializedName("forms")
    public List<AnswerInput> answers;

    @SerializedName("fr001")
    public String flagFr001 = "";

    @SerializedName("fr002")
    public String flagFr002 = "";

    @SerializedName("fr003")
    public String flagFr003 = "";

    @SerializedName("marketing")
    public String marketing = "";

    @SerializedName("fr004")
    public String fr004 = "";

    @SerializedName("fr005")
    public String fr005 = "";

    @SerializedName("fr006")
    public String fr006 = "";

    @SerializedName("dc001")
    public String dc001 = "";

    @SerializedName("dc002")
    public String dc002 = "";

    @SerializedName("dc003")
    public String dc003 = "";

    @SerializedName("dc004")
    public String dc004 = "";

    @SerializedName("ds001")
    public String ds001 = "";

    @SerializedName("ds002")
    public String ds002 = "";

    @SerializedName("ds003")
    public String ds003 = "";

    @SerializedName("ds004")
    public String ds004 = "";
}
