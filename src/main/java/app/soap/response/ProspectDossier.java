/*
 * Holds a response record that extends ApiResult. Each field is bound through @SerializedName to a
 * JSON key, and each accessor returns one field. Fifteen of the fields are StatusItem lists; forms
 * holds AnswerInput and head holds ProspectForm.
 */
package app.soap.response;

import app.api.ApiResult;
import app.status.ProspectForm;
import app.status.StatusItem;
import input.AnswerInput;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Code in this class never assigns the fields; they are set only by reflection during parsing, and
 * the annotation silences unused-member warnings.
 */
@SuppressWarnings("unused")
public class ProspectDossier extends ApiResult {

    @SerializedName("foto_aerea_disponivel")
    private List<StatusItem> aerialPhoto;

    @SerializedName("obra_inicio")
    private List<StatusItem> worksStart;

    @SerializedName("obra_totem")
    private List<StatusItem> worksTotem;

    @SerializedName("obra_fim")
    private List<StatusItem> worksEnd;

    @SerializedName("obra_fachada")
    private List<StatusItem> worksFacade;

    @SerializedName("doc_cnpj")
    private List<StatusItem> cnpjDoc;

    @SerializedName("meus_dados")
    private List<StatusItem> myData;

    @SerializedName("exp_invest")
    private List<StatusItem> investment;

    @SerializedName("foto_fachada")
    private List<StatusItem> facadePhoto;

    @SerializedName("doc_bombeiros")
    private List<StatusItem> fireDoc;

    /**
     * This list and heads below hold AnswerInput and ProspectForm, not StatusItem.
     */
    @SerializedName("forms")
    private List<AnswerInput> forms;

    @SerializedName("head")
    private List<ProspectForm> heads;

    @SerializedName("doc_insc_est")
    private List<StatusItem> stateRegDoc;

    @SerializedName("localizacao")
    private List<StatusItem> location;

    @SerializedName("marketing")
    private List<StatusItem> marketing;

    @SerializedName("doc_alv")
    private List<StatusItem> alvDoc;

    @SerializedName("foto_rua")
    private List<StatusItem> streetPhoto;

    /**
     * Returns the stored list itself, not a copy, so changes by the caller change this object. The
     * result is null when the key was absent from the parsed JSON. Every other accessor works the
     * same way.
     */
    public List<StatusItem> aerialPhotos() {
        return aerialPhoto;
    }

    public List<StatusItem> worksStartList() {
        return worksStart;
    }

    public List<StatusItem> worksTotemList() {
        return worksTotem;
    }

    public List<StatusItem> worksEndList() {
        return worksEnd;
    }

    public List<StatusItem> worksFacadeList() {
        return worksFacade;
    }

    public List<StatusItem> cnpjDocs() {
        return cnpjDoc;
    }

    public List<StatusItem> myDataList() {
        return myData;
    }

    public List<StatusItem> investmentList() {
        return investment;
    }

    public List<StatusItem> facadePhotos() {
        return facadePhoto;
    }

    public List<StatusItem> fireDocs() {
        return fireDoc;
    }

    public List<AnswerInput> formsList() {
        return forms;
    }

    public List<ProspectForm> headList() {
        return heads;
    }

    public List<StatusItem> stateRegDocs() {
        return stateRegDoc;
    }

    public List<StatusItem> locationList() {
        return location;
    }

    public List<StatusItem> marketingList() {
        return marketing;
    }

    public List<StatusItem> alvDocs() {
        return alvDoc;
    }

    public List<StatusItem> streetPhotos() {
        return streetPhoto;
    }

}
