/*
 * Holds one sub item from JSON. Seven fields are read from the keys in their @SerializedName
 * annotations. Value, status and id have no annotation, so Gson maps them under their own field
 * names. The no-arg constructor sets all nine String fields to an empty string and leaves id null,
 * so keys absent from the JSON keep that empty value. The class is Serializable, and toString
 * prints all ten fields.
 */
package br.com.evdelin.prospect.data.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubItemResponse implements Serializable {

    /**
     * Fixed version id; changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("subitem")
    private String subItemIdentifier;
    @SerializedName("item")
    private String item;
    @SerializedName("titulo")
    private String title;
    @SerializedName("subtitulo")
    private String subTitle;
    @SerializedName("descricao")
    private String description;
    @SerializedName("tipo_componente")
    private String componentType;
    @SerializedName("etapa")
    private String step;
    /**
     * With no annotation, Gson fills value and status from keys literally named "value" and
     * "status", and id from "id".
     */
    private String value;
    private String status;
    private Long id;

    /**
     * Gson uses this constructor when it is present, so every String field that the JSON omits
     * stays empty instead of null. Id is not set here.
     */
    public SubItemResponse() {
        subItemIdentifier = "";
        item = "";
        title = "";
        subTitle = "";
        description = "";
        componentType = "";
        step = "";
        value = "";
        status = "";
    }

    /**
     * Takes ten arguments, nine of them Strings, and assigns them as given with no defaulting. A
     * null argument stays null, and a swapped pair compiles silently.
     */
    public SubItemResponse(Long id, String subItemIdentifier, String item, String title, String subTitle, String description, String componentType, String step, String value, String status) {
        this.id = id;
        this.subItemIdentifier = subItemIdentifier;
        this.item = item;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.componentType = componentType;
        this.step = step;
        this.value = value;
        this.status = status;
    }

    public String getComponentType() {
        return componentType;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public String getStatus() {
        return status;
    }

    public String getStep() {
        return step;
    }

    public String getSubItemIdentifier() {
        return subItemIdentifier;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setSubItemIdentifier(String subItemIdentifier) {
        this.subItemIdentifier = subItemIdentifier;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints every field, with strings single-quoted and id bare. A null field shows as
        // 'null'.
        return "SubItemResponse{" +
                "id=" + id +
                ", subItemIdentifier='" + subItemIdentifier + '\'' +
                ", item='" + item + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", description='" + description + '\'' +
                ", componentType='" + componentType + '\'' +
                ", step='" + step + '\'' +
                ", value='" + value + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
