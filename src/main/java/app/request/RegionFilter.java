package app.request;

import json.JsonKeyName;

/**
 * Holds the state and reseller values of a request.
 */
public class RegionFilter {

    /**
     * Both fields default to empty strings rather than null.
     */
    @JsonKeyName("estado")
    public String state = "";

    @JsonKeyName("revendedor")
    public String reseller = "";

}
