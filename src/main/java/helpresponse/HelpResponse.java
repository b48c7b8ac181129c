/*
 * Gson fills the list from the "ajuda" key of the reply, alongside the fields ApiResult defines.
 */
package helpresponse;

import app.api.ApiResult;

import br.com.evdelin.prospect.data.entities.HelpMenuItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The help-menu entries; null when the payload has none.
 */
public class HelpResponse extends ApiResult {

    @SerializedName("ajuda")
    private List<HelpMenuItem> helpMenuItems;

    public List<HelpMenuItem> getHelpMenuItems() {
        return helpMenuItems;
    }

    /**
     * Alias of getHelpMenuItems returning the same reference, so null comes through when the key
     * is missing.
     */
    public List<HelpMenuItem> helpMenuItems() {
        return getHelpMenuItems();
    }
}
