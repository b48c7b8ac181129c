package br.com.evdelin.prospect.data.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the company sent for a step (evdelin-enviou); same shape and JSON keys as SupportItem.
 */
public class MessageItem implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("etapa")
    private String step;
    @SerializedName("data")
    private String date;
    @SerializedName("hora")
    private String hour;
    @SerializedName("criado_por")
    private String createdBy;
    /**
     * Kept as the raw JSON string, not a boolean, so callers must compare its text themselves.
     */
    @SerializedName("ativo")
    private String active;
    @SerializedName("titulo")
    private String title;
    @SerializedName("subtitulo")
    private String subTitle;
    @SerializedName("link")
    private String link;
    private Long id;

    /**
     * Gson calls this constructor, so keys missing from the JSON leave "" in each mapped field; id
     * stays null.
     */
    public MessageItem() {
        step = "";
        date = "";
        hour = "";
        createdBy = "";
        active = "";
        title = "";
        subTitle = "";
        link = "";
    }

    /**
     * Values are stored as given, with no null checks.
     */
    public MessageItem(Long id, String step, String date, String hour, String createdBy, String active, String title, String subTitle, String link) {
        this.id = id;
        this.step = step;
        this.date = date;
        this.hour = hour;
        this.createdBy = createdBy;
        this.active = active;
        this.title = title;
        this.subTitle = subTitle;
        this.link = link;
    }

    public String getActive() {
        return active;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }

    public Long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getStep() {
        return step;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * id is left out of this text.
     */
    @Override
    public String toString() {
        return "MessageItem{" +
                "step='" + step + '\'' +
                ", date='" + date + '\'' +
                ", hour='" + hour + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", active='" + active + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
