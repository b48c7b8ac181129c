package app.request;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the state and reseller values of a request.
 */
public class RegionFilter {

    /**
     * Both fields default to empty strings rather than null.
     */
    @SerializedName("estado")
    public String state = "";

    @SerializedName("revendedor")
    public String reseller = "";

}
