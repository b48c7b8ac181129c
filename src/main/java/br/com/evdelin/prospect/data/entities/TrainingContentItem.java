/*
 * Holds one content entry that ties a training identifier and a card identifier to a link. All
 * three come from the JSON keys in the annotations, plus an unannotated id that Gson maps under
 * "id". The no-arg constructor defaults the three strings to empty and leaves id null. The class
 * is Serializable.
 */
package br.com.evdelin.prospect.data.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainingContentItem implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("id_curso")
    private String trainingIdentifier;
    @SerializedName("id_card")
    private String cardIdentifier;
    @SerializedName("link")
    private String link;
    /**
     * Null after the no-arg constructor; set only through the full constructor, setId, or an "id"
     * key in the JSON.
     */
    private Long id;

    /**
     * Gson uses this constructor, so any of the three keys missing from the JSON leaves an empty
     * string.
     */
    public TrainingContentItem() {
        trainingIdentifier = "";
        cardIdentifier = "";
        link = "";
    }

    /**
     * The three trailing parameters are all Strings and are stored in this order without checks.
     */
    public TrainingContentItem(Long id, String trainingIdentifier, String cardIdentifier, String link) {
        this.id = id;
        this.trainingIdentifier = trainingIdentifier;
        this.cardIdentifier = cardIdentifier;
        this.link = link;
    }

    public String getCardIdentifier() {
        return cardIdentifier;
    }

    public Long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getTrainingIdentifier() {
        return trainingIdentifier;
    }

    public void setCardIdentifier(String cardIdentifier) {
        this.cardIdentifier = cardIdentifier;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTrainingIdentifier(String trainingIdentifier) {
        this.trainingIdentifier = trainingIdentifier;
    }

    @Override
    public String toString() {
        // Prints id bare and the three strings in single quotes; null shows as 'null'.
        return "TrainingContentItem{" +
                "id=" + id +
                ", trainingIdentifier='" + trainingIdentifier + '\'' +
                ", cardIdentifier='" + cardIdentifier + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
