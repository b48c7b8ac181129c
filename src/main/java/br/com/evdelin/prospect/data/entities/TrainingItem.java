/*
 * Holds one training course read from JSON: five string fields come from annotated keys. LastCard,
 * finished and id have no annotation, so Gson maps them under their own names. The no-arg
 * constructor empties only the five annotated strings, so lastCard starts null and finished starts
 * false. The class is Serializable.
 */
package br.com.evdelin.prospect.data.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainingItem implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("id_curso")
    private String trainingIdentifier;
    @SerializedName("area")
    private String area;
    @SerializedName("titulo")
    private String title;
    @SerializedName("resumo")
    private String text;
    /**
     * Kept as the raw String from the JSON; any numeric use needs the caller to convert it.
     */
    @SerializedName("qtde_card")
    private String quantity;
    /**
     * Not touched by the no-arg constructor, so it stays null unlike the annotated strings. It
     * changes only through Gson, the full constructor or setLastCard.
     */
    private String lastCard;
    /**
     * A primitive, so it defaults to false. A JSON key "finished" or setFinished changes it.
     */
    private boolean finished;
    private Long id;

    /**
     * Empties only the five annotated strings; lastCard, finished and id keep their Java defaults
     * of null, false and null.
     */
    public TrainingItem() {
        trainingIdentifier = "";
        area = "";
        title = "";
        text = "";
        quantity = "";
    }

    public TrainingItem(Long id, String trainingIdentifier, String area, String title, String text, String quantity, String lastCard, boolean finished) {
        this.id = id;
        this.trainingIdentifier = trainingIdentifier;
        this.area = area;
        this.title = title;
        this.text = text;
        this.quantity = quantity;
        this.lastCard = lastCard;
        this.finished = finished;
    }

    public String getArea() {
        return area;
    }

    /**
     * Returns the same field as isFinished, so either accessor gives the same value.
     */
    public boolean getFinished() {
        return finished;
    }

    public Long getId() {
        return id;
    }

    public String getLastCard() {
        return lastCard;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTrainingIdentifier() {
        return trainingIdentifier;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastCard(String lastCard) {
        this.lastCard = lastCard;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrainingIdentifier(String trainingIdentifier) {
        this.trainingIdentifier = trainingIdentifier;
    }

    @Override
    public String toString() {
        // Wraps finished in quotes like the string fields, so a finished item prints
        // finished='true'.
        return "TrainingItem{" +
                "id=" + id +
                ", trainingIdentifier='" + trainingIdentifier + '\'' +
                ", area='" + area + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", quantity='" + quantity + '\'' +
                ", lastCard='" + lastCard + '\'' +
                ", finished='" + finished + '\'' +
                '}';
    }
}
