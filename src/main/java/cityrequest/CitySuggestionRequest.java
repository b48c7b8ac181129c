package cityrequest;

import app.api.Origin;

import com.google.gson.annotations.SerializedName;

/**
 * Suggests a city the user did not find in the list.
 */
public class CitySuggestionRequest extends Origin {

    @SerializedName("cidade")
    public String cityName = "";

    @SerializedName("estado")
    public String state = "";
}
