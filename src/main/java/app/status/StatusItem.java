package app.status;

/**
 * Represents one step of a status listing, with up to four photo slots. Every field starts as an
 * empty string and this class has no setters, so nothing here changes the fields after
 * construction.
 */
public class StatusItem {

    @v6.c_2("item")
    private String item = "";

    @v6.c_2("etapa")
    private String step = "";

    @v6.c_2("descricao")
    private String description = "";

    @v6.c_2("status")
    private String status = "";

    /**
     * Slot fields repeat in fours as chaveN, fotoN, st_ftN and desc_ftN for N from 1 to 4. The
     * Java names use One, Two, Third and Fourth for the same slots.
     */
    @v6.c_2("chave1")
    private String keyOne = "";

    @v6.c_2("foto1")
    private String photoOne = "";

    @v6.c_2("st_ft1")
    private String statusOne = "";

    @v6.c_2("desc_ft1")
    private String descriptionOne = "";

    @v6.c_2("chave2")
    private String keyTwo = "";

    @v6.c_2("foto2")
    private String photoTwo = "";

    @v6.c_2("st_ft2")
    private String statusTwo = "";

    @v6.c_2("desc_ft2")
    private String descriptionTwo = "";

    @v6.c_2("chave3")
    private String keyThird = "";

    @v6.c_2("foto3")
    private String photoThird = "";

    @v6.c_2("st_ft3")
    private String statusThird = "";

    @v6.c_2("desc_ft3")
    private String descriptionThird = "";

    @v6.c_2("chave4")
    private String keyFourth = "";

    @v6.c_2("foto4")
    private String photoFourth = "";

    @v6.c_2("st_ft4")
    private String statusFourth = "";

    @v6.c_2("desc_ft4")
    private String descriptionFourth = "";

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

    /**
     * The output labels differ from the Java names: the class prints as "Status" and item prints
     * as "itemIdentifier". All twenty fields appear in single quotes, and a null field prints as
     * null.
     */
    @Override
    public String toString() {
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
