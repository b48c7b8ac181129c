/*
 * Gson-mapped holder whose public String fields each bind to the JSON key named in its
 * @SerializedName and start as an empty string.
 */
package app.status;

import com.google.gson.annotations.SerializedName;
import app.api.Origin;

public class LeadInfo extends Origin {

    @SerializedName("cod_lead")
    public String codLead = "";

    @SerializedName("documentos")
    public String documents = "";

    @SerializedName("formulario")
    public String form = "";

    @SerializedName("marketing")
    public String marketing = "";

    @SerializedName("obra")
    public String work = "";

    @SerializedName("visita")
    public String visit = "";

    @SerializedName("telefone")
    public String phone = "";
}
