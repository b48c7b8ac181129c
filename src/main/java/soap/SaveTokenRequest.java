/*
 * Adds lead code, phone and token to Origin. Gson writes them under the annotated names, and each
 * starts as an empty string rather than null.
 */
package soap;

import app.api.Origin;
import com.google.gson.annotations.SerializedName;

public class SaveTokenRequest extends Origin {

    @SerializedName("cod_lead")
    public String leadCode = "";

    @SerializedName("telefone")
    public String phone = "";

    @SerializedName("token")
    public String token = "";
}
