package app.response;

import app.api.ApiResult;

import br.com.evdelin.prospect.data.entities.SupportItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding the list of support items.
 */
public class SupportResponse extends ApiResult {

    /**
     * No default is set, so this is null until it is assigned, not an empty list.
     */
    @SerializedName("apoio")
    public List<SupportItem> supportItems;

    public List<SupportItem> getSupportItems() {
        return supportItems;
    }

    @Override
    public String toString() {
        return "SupportResponse{" +
               "supportItemList=" + supportItems +
               '}';
    }
}
