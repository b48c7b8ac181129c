/*
 * Data holder that adds three training lists to ApiResult. Gson fills each field from the JSON key
 * named in SerializedName, and each getter returns its stored list.
 */
package soap.response;

import app.api.ApiResult;

import br.com.evdelin.prospect.data.entities.TrainingContentItem;
import br.com.evdelin.prospect.data.entities.TrainingItem;
import br.com.evdelin.prospect.data.entities.TrainingStatusItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TrainingResponse  extends ApiResult {

    /**
     * A field stays null when its key is missing from the JSON, because no field has a starting
     * value.
     */
    @SerializedName("cards")
    private List<TrainingItem> cards;

    @SerializedName("cards_conteudo")
    private List<TrainingContentItem> cardsContent;

    @SerializedName("cards_prospect")
    private List<TrainingStatusItem> cardsProspect;


    /**
     * Returns the stored list itself, so any changes the caller makes are seen here as well.
     */
    public List<TrainingContentItem> getCardsContent() {
        return this.cardsContent;
    }

    public List<TrainingItem> getCards() {
        return this.cards;
    }

    public List<TrainingStatusItem> getCardsProspect() {
        return this.cardsProspect;
    }

    @Override
    public String toString() {
        // The printed labels differ from the JSON keys: cards, cards_conteudo and cards_prospect
        // appear as trainingItemList, trainingContentItemList and trainingStatusItemList.
        return "TrainingResponse{" +
                "trainingItemList=" + cards +
                ", trainingContentItemList=" + cardsContent +
                ", trainingStatusItemList=" + cardsProspect +
                '}';
    }
}
