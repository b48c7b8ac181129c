package termsresponse;

import app.api.ApiResult;

import com.google.gson.annotations.SerializedName;

/**
 * The link of the terms, which the app keeps as its refresh token and shows in the web view.
 */
public class AccountResponse extends ApiResult {

    @SerializedName("link")
    private String link;

    public String getRefreshToken() {
        return link;
    }

    public String getName() {
        return getRefreshToken();
    }
}
