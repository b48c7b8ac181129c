package app.soap.request;

import v6.JsonKeyName;

public class Lead {

    /**
     * Keyed as cod_lead. It starts as an empty string, not null.
     */
    @JsonKeyName("cod_lead")
    public String leadCode = "";

}
