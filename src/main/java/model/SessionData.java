/*
 * Plain holder of one user session: the tokens and lead code, the dial code and phone, the terms
 * link, headers pushed per step, the tab lock array and a set of boolean flags. Most values have a
 * getter and setter that each touch one field. The four enabled flags have no setter: only a
 * clearX() call turns one on, and nothing here turns it back off. Getter names do not always match
 * field names: getDdd reads email, getPhone reads name and getTermsUrl reads refreshToken.
 */
package model;

import java.util.HashMap;
import java.util.Map;

import app.types.FormKind;

/**
 * Sessão do usuário, salva inteira como JSON por TokenRegistrar e lida/alterada por
 * SessionPreferences.
 */
public class SessionData {

    private String accessToken;
    private String token;
    /** Código do lead. */
    private String login;
    /** Guarda o DDD. */
    private String email;
    /** Guarda o número do telefone. */
    private String name;
    /** URL dos termos de uso. */
    private String refreshToken;
    /** Cabeçalhos recebidos por push, pelo rótulo da etapa (FormKind.getLabel()). */
    private Map<String, String> headers = new HashMap<>();
    /** Bloqueio das abas da tela principal (índices 1 e 2). */
    private boolean[] flags = new boolean[]{false, true, false};
    private boolean lastFlag;
    private boolean formTypeFlag;
    private boolean otherTypeFlag;
    private boolean documentFlag;
    private boolean synced;
    private boolean formFlag;
    /**
     * Uma etapa está habilitada depois da sua primeira visualização; clearX() encerra essa
     * primeira visualização (o login encerra as quatro).
     */
    private boolean formEnabled;
    private boolean documentEnabled;
    private boolean buildingEnabled;
    private boolean marketingEnabled;

    /**
     * A new session has every string null and every boolean false, apart from the initialized
     * headers map and flags array.
     */
    public SessionData() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getDdd() {
        return email;
    }

    public void setDdd(String ddd) {
        this.email = ddd;
    }

    public String getPhone() {
        return name;
    }

    public void setPhone(String phone) {
        this.name = phone;
    }

    public String getTermsUrl() {
        return refreshToken;
    }

    public void setTermsUrl(String termsUrl) {
        this.refreshToken = termsUrl;
    }

    /**
     * Nunca null; alterações no mapa valem para o próximo save.
     */
    public Map<String, String> getHeaders() {
        // The field can still be null if something assigns it after construction, such as a JSON
        // reader given a null. The map made here is stored back in the field, so entries a caller
        // puts into it are kept.
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    public boolean[] getFlags() {
        return flags;
    }

    /**
     * The given array is kept as is, not copied. getFlags hands back that same array, so a caller
     * writing into it changes the session without calling this setter.
     */
    public void setFlags(boolean[] flags) {
        this.flags = flags;
    }

    public boolean isLastFlag() {
        return lastFlag;
    }

    public void setLastFlag(boolean lastFlag) {
        this.lastFlag = lastFlag;
    }

    public boolean isFormTypeFlag() {
        return formTypeFlag;
    }

    public void setFormTypeFlag(boolean formTypeFlag) {
        this.formTypeFlag = formTypeFlag;
    }

    public boolean isOtherTypeFlag() {
        return otherTypeFlag;
    }

    public void setOtherTypeFlag(boolean otherTypeFlag) {
        this.otherTypeFlag = otherTypeFlag;
    }

    public boolean isDocumentFlag() {
        return documentFlag;
    }

    public void setDocumentFlag(boolean documentFlag) {
        this.documentFlag = documentFlag;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isFormFlag() {
        return formFlag;
    }

    public void setFormFlag(boolean formFlag) {
        this.formFlag = formFlag;
    }

    public boolean isFormEnabled() {
        return formEnabled;
    }

    public boolean isDocumentEnabled() {
        return documentEnabled;
    }

    public boolean isBuildingEnabled() {
        return buildingEnabled;
    }

    public boolean isMarketingEnabled() {
        return marketingEnabled;
    }

    /**
     * Only ever sets the flag to true, so calling it again changes nothing. Once the first viewing
     * has ended for a session object, it stays ended.
     */
    public void clearForm() {
        formEnabled = true;
    }

    public void clearDocument() {
        documentEnabled = true;
    }

    public void clearBuilding() {
        buildingEnabled = true;
    }

    public void clearMarketing() {
        marketingEnabled = true;
    }
}
