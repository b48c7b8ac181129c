package br.com.evdelin.prospect.rest.response.chatnumber;

import app.api.ApiResult;

import v6.c_2;

import java.util.List;

public class ChatNumberResponse extends ApiResult {

    @c_2("horario")
    public List<ChatNumber> chatNumberList;

    /**
     * Returns the field itself, possibly null. Changes to the list change this response.
     */
    public List<ChatNumber> getChatNumberList() {
        return chatNumberList;
    }

    @Override
    public String toString() {
        // code, message and solution are inherited from ApiResult.
        return "ChatNumberResponse{" +
                "codRetorno='" + code + '\'' +
                ", msgRetorno='" + message + '\'' +
                ", msgSolucao='" + solution + '\'' +
                ", chatNumberList=" + chatNumberList +
                '}';
    }
}
