/*
 * Gson maps the reply's three JSON keys to three lists: the checklist's items, its sub-items and
 * its answer options. Each get*Responses getter returns its stored list. getItems, getSubItems and
 * getAnswers delegate to those getters, so both names give the very same list object, or null for
 * both.
 */
package menuresponse;

import app.api.ApiResult;

import br.com.evdelin.prospect.data.entities.AnswerResponse;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.data.entities.SubItemResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The whole checklist: items, their sub-items and the answer options. Each list is null when the
 * payload lacks it.
 */
public class MenuResponse extends ApiResult {

    @SerializedName("itens")
    private List<ItemResponse> items;

    @SerializedName("subitens")
    private List<SubItemResponse> subItems;

    @SerializedName("respostas")
    private List<AnswerResponse> answers;

    public List<ItemResponse> getItemResponses() {
        return items;
    }

    public List<SubItemResponse> getSubItemResponses() {
        return subItems;
    }

    public List<AnswerResponse> getAnswerResponses() {
        return answers;
    }

    /**
     * This delegates instead of reading the field, so a later change to getItemResponses also
     * applies here.
     */
    public List<ItemResponse> getItems() {
        return getItemResponses();
    }

    public List<SubItemResponse> getSubItems() {
        return getSubItemResponses();
    }

    public List<AnswerResponse> getAnswers() {
        return getAnswerResponses();
    }
}
