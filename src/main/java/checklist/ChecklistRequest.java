/*
 * Request body that Gson writes as JSON under the SerializedName keys, with the fields inherited
 * from Origin sent alongside.
 */
package checklist;

import app.api.Origin;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the checklist: each flag set to "X" requests one part of it.
 */
public class ChecklistRequest extends Origin {

    /**
     * Every flag starts as an empty string rather than null, so Gson, which skips null fields by
     * default, still writes each key; a caller changes only the flags it wants.
     */
    @SerializedName("flag_b")
    public String flagB = "";

    @SerializedName("flag_c")
    public String flagC = "";

    @SerializedName("flag_d")
    public String flagD = "";

    @SerializedName("flag_e")
    public String flagE = "";

    @SerializedName("flag_f")
    public String flagF = "";

    @SerializedName("flag_g")
    public String flagG = "";

    @SerializedName("flag_i")
    public String flagI = "";

    @SerializedName("flag_j")
    public String flagJ = "";

    @SerializedName("flag_k")
    public String flagK = "";

    @SerializedName("flag_l")
    public String flagL = "";

    @SerializedName("flag_m")
    public String flagM = "";

    @SerializedName("flag_n")
    public String flagN = "";

    @SerializedName("flag_o")
    public String flagO = "";

    @SerializedName("flag_p")
    public String flagP = "";

    @SerializedName("flag_q")
    public String flagQ = "";
}
