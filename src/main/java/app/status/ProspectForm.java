/*
 * Carries a prospect's progress through five stages (form, documents, visit, marketing and work)
 * plus an overall st_prospect value, all as Strings that Gson maps to and from the JSON keys in
 * each @SerializedName. Each stage uses a trio of keys prefixed status_, mtv_ and inf_, and the
 * work stage adds libera_obra. Every field starts as an empty string and has a plain getter and
 * setter that store or return the value unchanged. isStatusFormApproved is the only method that
 * interprets a value.
 */
package app.status;

import com.google.gson.annotations.SerializedName;

public class ProspectForm {

    /*
     * Formulário
     */

    @SerializedName("status_form")
    private String statusForm = "";

    /**
     * Setters take the argument as given, with no trim or null check, so a null stored here is
     * what the matching getter later returns.
     */
    public void setMtvForm(String mtvForm) {
        this.mtvForm = mtvForm;
    }

    public void setStatusForm(String statusForm) {
        this.statusForm = statusForm;
    }

    @SerializedName("mtv_form")
    private String mtvForm = "";

    @SerializedName("inf_form")
    private String infForm = "";

    /*
     * Documentos
     */

    @SerializedName("status_docum")
    private String statusDocs = "";

    @SerializedName("mtv_docum")
    private String mtvDocs = "";

    @SerializedName("inf_docum")
    private String infDocs = "";

    /*
     * Visita
     */

    @SerializedName("inf_visita")
    private String infVisit = "";

    @SerializedName("mtv_visita")
    private String mtvVisit = "";

    @SerializedName("status_visita")
    private String statusVisit = "";

    /*
     * Marketing
     */

    @SerializedName("inf_markt")
    private String infMarketing = "";

    @SerializedName("mtv_markt")
    private String mtvMarketing = "";

    @SerializedName("status_markt")
    private String statusMarketing = "";

    /*
     * Obra
     */

    @SerializedName("inf_obra")
    private String infWork = "";

    @SerializedName("mtv_obra")
    private String mtvWork = "";

    @SerializedName("status_obra")
    private String statusWork = "";

    /**
     * Only the work stage has this fourth field beside its status, mtv and inf trio.
     */
    @SerializedName("libera_obra")
    private String liberaWork = "";

    /*
     * Prospect
     */

    @SerializedName("st_prospect")
    private String stProspect = "";

    /**
     * stProspect belongs to none of the five stage groups.
     */
    public void setStProspect(String stProspect) {
        this.stProspect = stProspect;
    }

    public void setInfVisit(String infVisit) {
        this.infVisit = infVisit;
    }

    public void setMtvVisit(String mtvVisit) {
        this.mtvVisit = mtvVisit;
    }

    public void setStatusVisit(String statusVisit) {
        this.statusVisit = statusVisit;
    }

    /**
     * Null-safe approval test: it trims surrounding whitespace, then compares with "AP" ignoring
     * case. So " ap " gives true, while "APR", "" and null give false. No other stage status has a
     * helper like this.
     */
    public boolean isStatusFormApproved() {
        return statusForm != null && statusForm.trim().equalsIgnoreCase("AP");
    }

    public String getInfWork() {
        return infWork;
    }

    public String getMtvWork() {
        return mtvWork;
    }

    public String getStatusWork() {
        return statusWork;
    }

    public String getLiberaWork() {
        return liberaWork;
    }

    public String getInfDocs() {
        return infDocs;
    }

    public String getMtvDocs() {
        return mtvDocs;
    }

    public String getStatusDocs() {
        return statusDocs;
    }

    public String getInfForm() {
        return infForm;
    }

    public String getMtvForm() {
        return mtvForm;
    }

    /**
     * Returns the raw stored text; unlike isStatusFormApproved, it does no trimming or case
     * folding.
     */
    public String getStatusForm() {
        return statusForm;
    }

    public String getInfMarketing() {
        return infMarketing;
    }

    public String getMtvMarketing() {
        return mtvMarketing;
    }

    public String getStatusMarketing() {
        return statusMarketing;
    }

    public String getStProspect() {
        return stProspect;
    }

    public String getInfVisit() {
        return infVisit;
    }

    public String getMtvVisit() {
        return mtvVisit;
    }

    public String getStatusVisit() {
        return statusVisit;
    }

    public void setInfWork(String infWork) {
        this.infWork = infWork;
    }

    public void setMtvWork(String mtvWork) {
        this.mtvWork = mtvWork;
    }

    public void setStatusWork(String statusWork) {
        this.statusWork = statusWork;
    }

    public void setLiberaWork(String liberaWork) {
        this.liberaWork = liberaWork;
    }

    public void setInfDocs(String infDocs) {
        this.infDocs = infDocs;
    }

    public void setMtvDocs(String mtvDocs) {
        this.mtvDocs = mtvDocs;
    }

    public void setStatusDocs(String statusDocs) {
        this.statusDocs = statusDocs;
    }

    public void setInfForm(String infForm) {
        this.infForm = infForm;
    }

    public void setInfMarketing(String infMarketing) {
        this.infMarketing = infMarketing;
    }

    public void setMtvMarketing(String mtvMarketing) {
        this.mtvMarketing = mtvMarketing;
    }

    public void setStatusMarketing(String statusMarketing) {
        this.statusMarketing = statusMarketing;
    }
}
