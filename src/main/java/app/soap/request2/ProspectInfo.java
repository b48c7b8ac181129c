/*
 * Gson payload of two strings, serialized as cod_lead and etapa.
 */
package app.soap.request2;

import com.google.gson.annotations.SerializedName;

public class ProspectInfo {
  @SerializedName("cod_lead")
  public String codLead="";

  @SerializedName("etapa")
  public String etapa="";
}
