/*
 * Holds one notice that Gson fills from JSON, with each public field read from the key in its
 * @SerializedName annotation. The no-arg and two-argument constructors set every mapped field to
 * an empty string instead of null. Because Gson builds objects through a no-arg constructor when
 * one exists, keys missing from the JSON keep that empty default. Notices sort by title alone
 * through compareTo, so sorting a list orders it by title and ignores every other field.
 */
package br.com.evdelin.prospect.data.entities;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notice implements Comparable<Notice>, Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized notices
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("mandt")
    public String client;
    @SerializedName("date_criacao")
    public String creationDate;
    @SerializedName("guid")
    public String guid;
    @SerializedName("cidade")
    public String city;
    @SerializedName("hora")
    public String hour;
    @SerializedName("titulo")
    public String title;
    @SerializedName("texto")
    public String text;
    @SerializedName("imagem")
    public String image;
    @SerializedName("data_ini")
    public String startDate;
    @SerializedName("data_fim")
    public String endDate;
    @SerializedName("user_criacao")
    public String creator;
    /**
     * Gson still maps this unannotated private field under the key "id". Only the full constructor
     * and setId assign it, so it is null after the other two constructors.
     */
    private Long id;

    public Notice() {
        client = "";
        creationDate = "";
        guid = "";
        city = "";
        hour = "";
        title = "";
        text = "";
        image = "";
        startDate = "";
        endDate = "";
        creator = "";
    }

    /**
     * Copies every argument as given, nulls included. All parameters after id are Strings, so two
     * swapped arguments still compile and land in the wrong fields.
     */
    public Notice(Long id, String client, String creationDate, String guid, String city, String hour, String title, String text, String image, String startDate, String endDate, String creator) {
        this.id = id;
        this.client = client;
        this.creationDate = creationDate;
        this.guid = guid;
        this.city = city;
        this.hour = hour;
        this.title = title;
        this.text = text;
        this.image = image;
        this.startDate = startDate;
        this.endDate = endDate;
        this.creator = creator;
    }

    /**
     * Only title and text come from the caller; id stays null, and a null title passed here stays
     * null.
     */
    public Notice(String title, String text) {
        client = "";
        creationDate = "";
        guid = "";
        city = "";
        hour = "";
        image = "";
        startDate = "";
        endDate = "";
        creator = "";
        this.title = title;
        this.text = text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Orders by title using String.compareTo, which compares UTF-16 code units and is
     * case-sensitive. For example, "Zeta" sorts before "alpha" because 'Z' is 90 and 'a' is 97.
     * Two notices with equal titles compare as 0 even when every other field differs. Both titles
     * must be non-null for the comparison to succeed.
     */
    @Override
    public int compareTo(@NonNull Notice other) {
        return title.compareTo(other.title);
    }

    public String getCity() {
        return city;
    }

    public String getClient() {
        return client;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCreator() {
        return creator;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getGuid() {
        return guid;
    }

    public String getHour() {
        return hour;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
