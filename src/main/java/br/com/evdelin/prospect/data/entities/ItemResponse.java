package br.com.evdelin.prospect.data.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One checklist item of a step (FR001…, DC001…, DS001…) from the menu sync. status holds the
 * StatusTag tag kept locally; it has no JSON key.
 */
public class ItemResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("item")
    private String itemIdentifier;
    @SerializedName("titulo")
    private String title;
    @SerializedName("etapa")
    private String step;
    private String status;
    private Long id;

    /**
     * Gson calls this constructor, so keys missing from the JSON leave ""; id stays null.
     */
    public ItemResponse() {
        itemIdentifier = "";
        title = "";
        step = "";
        status = "";
    }

    public ItemResponse(Long id, String itemIdentifier, String title, String step, String status) {
        this.id = id;
        this.itemIdentifier = itemIdentifier;
        this.title = title;
        this.step = step;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public String getItemIdentifier() {
        return itemIdentifier;
    }

    public String getStatus() {
        return status;
    }

    public String getStep() {
        return step;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItemIdentifier(String itemIdentifier) {
        this.itemIdentifier = itemIdentifier;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ItemResponse{" +
                "id=" + id +
                ", itemIdentifier='" + itemIdentifier + '\'' +
                ", title='" + title + '\'' +
                ", step='" + step + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
