/*
 * Bound to JSON keys by Gson's @SerializedName: an item, its etapa step, a description and a
 * status, followed by four numbered photo slots, each with a key, photo, status and description.
 * Fields are private and have getters only, so once deserialized, other code can read them but not
 * change them. Each field starts as an empty string, and toString prints every field.
 */
package app.status;

import com.google.gson.annotations.SerializedName;

public class StatusItem {

    @SerializedName("item")
    private String item = "";

    @SerializedName("etapa")
    private String step = "";

    @SerializedName("descricao")
    private String description = "";

    @SerializedName("status")
    private String status = "";

    /**
     * Slot 1 of 4: chaveN, fotoN, st_ftN and desc_ftN form one group per photo. The same
     * four-field shape repeats for slots 2, 3 and 4, named One, Two, Third and Fourth in Java.
     */
    @SerializedName("chave1")
    private String keyOne = "";

    @SerializedName("foto1")
    private String photoOne = "";

    @SerializedName("st_ft1")
    private String statusOne = "";

    @SerializedName("desc_ft1")
    private String descriptionOne = "";

    @SerializedName("chave2")
    private String keyTwo = "";

    @SerializedName("foto2")
    private String photoTwo = "";

    @SerializedName("st_ft2")
    private String statusTwo = "";

    @SerializedName("desc_ft2")
    private String descriptionTwo = "";

    @SerializedName("chave3")
    private String keyThird = "";

    @SerializedName("foto3")
    private String photoThird = "";

    @SerializedName("st_ft3")
    private String statusThird = "";

    @SerializedName("desc_ft3")
    private String descriptionThird = "";

    @SerializedName("chave4")
    private String keyFourth = "";

    @SerializedName("foto4")
    private String photoFourth = "";

    @SerializedName("st_ft4")
    private String statusFourth = "";

    @SerializedName("desc_ft4")
    private String descriptionFourth = "";

    /**
     * The class has an implicit no-argument constructor, so Gson runs the field initializers. A
     * key missing from the JSON therefore leaves "", while an explicit JSON null stores null;
     * getters return whichever is held.
     */
    public String getDescription() {
        return description;
    }

    public String getDescriptionFourth() {
        return descriptionFourth;
    }

    public String getDescriptionOne() {
        return descriptionOne;
    }

    public String getDescriptionThird() {
        return descriptionThird;
    }

    public String getDescriptionTwo() {
        return descriptionTwo;
    }

    public String getItem() {
        return item;
    }

    public String getKeyFourth() {
        return keyFourth;
    }

    public String getKeyOne() {
        return keyOne;
    }

    public String getKeyThird() {
        return keyThird;
    }

    public String getKeyTwo() {
        return keyTwo;
    }

    public String getPhotoFourth() {
        return photoFourth;
    }

    public String getPhotoOne() {
        return photoOne;
    }

    public String getPhotoThird() {
        return photoThird;
    }

    public String getPhotoTwo() {
        return photoTwo;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusFourth() {
        return statusFourth;
    }

    public String getStatusOne() {
        return statusOne;
    }

    public String getStatusThird() {
        return statusThird;
    }

    public String getStatusTwo() {
        return statusTwo;
    }

    public String getStep() {
        return step;
    }

    @Override
    public String toString() {
        // Labels mostly repeat the field names, but the prefix is Status and item is printed as
        // itemIdentifier. Each value is wrapped in single quotes, and a null field prints as null
        // through string concatenation.
        return "Status{" +
                "itemIdentifier='" + item + '\'' +
                ", step='" + step + '\'' +
                ", description='" + description + '\'' +
                ", status='" + status + '\'' +
                ", keyOne='" + keyOne + '\'' +
                ", photoOne='" + photoOne + '\'' +
                ", statusOne='" + statusOne + '\'' +
                ", descriptionOne='" + descriptionOne + '\'' +
                ", keyTwo='" + keyTwo + '\'' +
                ", photoTwo='" + photoTwo + '\'' +
                ", statusTwo='" + statusTwo + '\'' +
                ", descriptionTwo='" + descriptionTwo + '\'' +
                ", keyThird='" + keyThird + '\'' +
                ", photoThird='" + photoThird + '\'' +
                ", statusThird='" + statusThird + '\'' +
                ", descriptionThird='" + descriptionThird + '\'' +
                ", keyFourth='" + keyFourth + '\'' +
                ", photoFourth='" + photoFourth + '\'' +
                ", statusFourth='" + statusFourth + '\'' +
                ", descriptionFourth='" + descriptionFourth + '\'' +
                '}';
    }
}
