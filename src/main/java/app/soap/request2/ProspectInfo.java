package app.soap.request2;

import app.serialization.JsonKeyName;

/**
 * Both fields start as empty strings rather than null, so a freshly built instance never carries
 * null values.
 */
public class ProspectInfo {
  @JsonKeyName("cod_lead")
  public String codLead="";

  @JsonKeyName("etapa")
  public String etapa="";
}
