package input;

import com.google.gson.annotations.SerializedName;

/**
 * One answer of a form: the sub-item it answers and the value given.
 */
public class AnswerInput {

    @SerializedName("subitem")
    private String subItemIdentifier;

    @SerializedName("valor")
    private String value;

    public AnswerInput(String subItemIdentifier, String value) {
        this.subItemIdentifier = subItemIdentifier;
        this.value = value;
    }

    public String getSubItemIdentifier() {
        return subItemIdentifier;
    }

    public String getValue() {
        return value;
    }
}
