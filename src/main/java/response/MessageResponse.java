package response;

import app.api.ApiResult;

import br.com.evdelin.prospect.data.entities.MessageItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The messages sent for a step; null when the payload has none.
 */
public class MessageResponse extends ApiResult {

    @SerializedName("mensagens")
    private List<MessageItem> messageItems;

    public List<MessageItem> getMessageItems() {
        return messageItems;
    }

    public List<MessageItem> getItems() {
        return getMessageItems();
    }
}
