package br.com.evdelin.prospect.data.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of an OPT or COMB sub-item from the menu sync. value is the option text (also read
 * as getAnswer) and position its 1-based place, as numeric text.
 */
public class AnswerResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("subitem")
    private String subItem;
    @SerializedName("resposta")
    private String value;
    @SerializedName("posicao")
    private String position;
    private Long id;

    /**
     * Gson calls this constructor, so keys missing from the JSON leave ""; id stays null.
     */
    public AnswerResponse() {
        subItem = "";
        value = "";
        position = "";
    }

    public AnswerResponse(Long id, String subItem, String value, String position) {
        this.id = id;
        this.subItem = subItem;
        this.value = value;
        this.position = position;
    }

    /**
     * The option text; the same field as getValue.
     */
    public String getAnswer() {
        return getValue();
    }

    public Long getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    public String getSubItem() {
        return subItem;
    }

    public String getValue() {
        return value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSubItem(String subItem) {
        this.subItem = subItem;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "AnswerResponse{" +
                "id=" + id +
                ", subItem='" + subItem + '\'' +
                ", value='" + value + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
