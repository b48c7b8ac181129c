package termsresponse;

import app.api.ApiResult;

import com.google.gson.annotations.SerializedName;

/**
 * The link of the terms, which the app keeps as its refresh token and shows in the web view.
 */
public class TermsResponse extends ApiResult {

    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }
}
