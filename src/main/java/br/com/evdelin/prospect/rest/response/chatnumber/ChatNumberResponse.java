/*
 * Reply that holds a list of ChatNumber entries on top of the result fields inherited from
 * ApiResult.
 */
package br.com.evdelin.prospect.rest.response.chatnumber;

import app.api.ApiResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatNumberResponse extends ApiResult {

    /**
     * Gson fills this list from the JSON array under the key "horario", and leaves it null when
     * that key is absent.
     */
    @SerializedName("horario")
    public List<ChatNumber> chatNumberList;

    public List<ChatNumber> getChatNumberList() {
        return chatNumberList;
    }

    @Override
    public String toString() {
        return "ChatNumberResponse{" +
                "codRetorno='" + code + '\'' +
                ", msgRetorno='" + message + '\'' +
                ", msgSolucao='" + solution + '\'' +
                ", chatNumberList=" + chatNumberList +
                '}';
    }
}
