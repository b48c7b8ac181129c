/*
 * Carries one lead code that Gson maps to the JSON key cod_lead.
 */
package app.soap.request;

import com.google.gson.annotations.SerializedName;

public class Lead {

    @SerializedName("cod_lead")
    public String leadCode = "";

}
