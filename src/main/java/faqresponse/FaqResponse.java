/*
 * Gson fills the list from the "faq" key of the reply, next to the fields ApiResult carries.
 */
package faqresponse;

import app.api.ApiResult;

import br.com.evdelin.prospect.data.entities.Notice;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The FAQ items; null when the payload has none.
 */
public class FaqResponse extends ApiResult {

    @SerializedName("faq")
    private List<Notice> questionItems;

    public List<Notice> getQuestionItems() {
        return questionItems;
    }

    /**
     * Alias returning the same list reference; null passes through unchanged.
     */
    public List<Notice> getItems() {
        return getQuestionItems();
    }
}
