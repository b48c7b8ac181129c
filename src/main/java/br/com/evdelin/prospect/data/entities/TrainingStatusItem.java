/*
 * Holds one training status from JSON: a training identifier, a lead code and a lastCard value
 * read from the annotated keys, plus an unannotated id. The no-arg constructor sets the three
 * strings to empty and leaves id null. The class is Serializable, and toString prints all four
 * fields.
 */
package br.com.evdelin.prospect.data.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainingStatusItem implements Serializable {

    /**
     * Fixed version id; previously serialized statuses read back only while it stays the same.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("id_curso")
    private String trainingIdentifier;
    @SerializedName("cod_lead")
    private String codeLead;
    @SerializedName("last_card")
    private String lastCard;
    /**
     * Gson maps this under "id"; otherwise it is null until the full constructor or setId assigns
     * it.
     */
    private Long id;

    /**
     * Gson uses this constructor, so keys absent from the JSON leave empty strings instead of
     * null.
     */
    public TrainingStatusItem() {
        trainingIdentifier = "";
        codeLead = "";
        lastCard = "";
    }

    /**
     * Stores the arguments as given. The three Strings share one type, so their order is not
     * checked by the compiler.
     */
    public TrainingStatusItem(Long id, String trainingIdentifier, String codeLead, String lastCard) {
        this.id = id;
        this.trainingIdentifier = trainingIdentifier;
        this.codeLead = codeLead;
        this.lastCard = lastCard;
    }

    public String getCodeLead() {
        return codeLead;
    }

    public Long getId() {
        return id;
    }

    public String getLastCard() {
        return lastCard;
    }

    public String getTrainingIdentifier() {
        return trainingIdentifier;
    }

    public void setCodeLead(String codeLead) {
        this.codeLead = codeLead;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastCard(String lastCard) {
        this.lastCard = lastCard;
    }

    public void setTrainingIdentifier(String trainingIdentifier) {
        this.trainingIdentifier = trainingIdentifier;
    }

    @Override
    public String toString() {
        // Prints id bare and the strings in single quotes; a null field shows as 'null'.
        return "TrainingStatusItem{" +
                "id=" + id +
                ", trainingIdentifier='" + trainingIdentifier + '\'' +
                ", codeLead='" + codeLead + '\'' +
                ", lastCard='" + lastCard + '\'' +
                '}';
    }
}
