/*
 * Holds an access token read by Gson, each field bound to the JSON key named in its SerializedName
 * annotation.
 */
package app.net.soap;

import com.google.gson.annotations.SerializedName;

public class AuthToken {
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("token_type")
    public String tokenType;

    @SerializedName("expires_in")
    public int expiresIn;

    @SerializedName("codLead")
    public String codLead;
}
