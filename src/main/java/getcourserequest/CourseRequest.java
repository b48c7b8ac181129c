package getcourserequest;

import app.api.Origin;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the training cards, their contents and the lead's progress.
 */
public class CourseRequest extends Origin {

    @SerializedName("cod_lead")
    public String login = "";
}
