/*
 * Holds one photo record: a Long id plus key, file path, status, description, step and item
 * identifier strings. It carries no JSON annotations and no defaults, so every field stays null
 * until a constructor argument or a setter assigns it. The class is Serializable, and toString
 * lists all seven fields for logging.
 */
package br.com.evdelin.prospect.data.entities;

import java.io.Serializable;

public class PhotoStatus implements Serializable {

    /**
     * Fixed version id; it must stay the same for previously serialized instances to read back.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private String key;
    private String photoPath;
    private String photoStatus;
    private String description;
    private String step;
    private String itemIdentifier;

    /**
     * Leaves every field null, id included.
     */
    public PhotoStatus() {
    }

    /**
     * Assigns the arguments in parameter order. Six String parameters follow id, so swapped
     * arguments compile without error.
     */
    public PhotoStatus(Long id, String key, String photoPath, String photoStatus, String description, String step, String itemIdentifier) {
        this.id = id;
        this.key = key;
        this.photoPath = photoPath;
        this.photoStatus = photoStatus;
        this.description = description;
        this.step = step;
        this.itemIdentifier = itemIdentifier;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getItemIdentifier() {
        return itemIdentifier;
    }

    public String getKey() {
        return key;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPhotoStatus() {
        return photoStatus;
    }

    public String getStep() {
        return step;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItemIdentifier(String itemIdentifier) {
        this.itemIdentifier = itemIdentifier;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPhotoStatus(String photoStatus) {
        this.photoStatus = photoStatus;
    }

    public void setStep(String step) {
        this.step = step;
    }

    @Override
    public String toString() {
        // Quotes the string fields and leaves id bare. A null field prints as the text null, so a
        // null key appears as key='null'.
        return "PhotoStatus{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", photoPath='" + photoPath + '\'' +
                ", photoStatus='" + photoStatus + '\'' +
                ", description='" + description + '\'' +
                ", step='" + step + '\'' +
                ", itemIdentifier='" + itemIdentifier + '\'' +
                '}';
    }
}
