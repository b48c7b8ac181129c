package setcourserequest;

import app.api.Origin;

import com.google.gson.annotations.SerializedName;

/**
 * Stores how far the lead got in one training.
 */
public class SetCourseRequest extends Origin {

    @SerializedName("cod_lead")
    public String login = "";

    @SerializedName("id_curso")
    public String trainingIdentifier = "";

    @SerializedName("last_card")
    public String lastCard = "";

    /**
     * yyyyMMdd
     */
    @SerializedName("data")
    public String date = "";
}
