package br.com.evdelin.prospect.manager;

import br.com.evdelin.prospect.util.TokenRegistrar;

import model.SessionData;
import app.types.FormKind;

import java.util.Map;

/**
 * Classe gerenciadora da configuração da sessão da aplicação.
 * Responsável por lidar com o gerenciamento e controle das informações
 * salvas da sessão.
 */
public class SessionPreferences {

    /**
     * Tokens válidos da sessão
     *
     * @param isAccessToken Flag para definir se queremos do tipo Access Token
     * @return String
     */
    public static String getToken(boolean isAccessToken) {
        // Every accessor reads the whole SessionData. When nothing is stored, a new SessionData
        // supplies the value, so callers get that object's default instead of failing on empty
        // storage.
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        // false selects the token field, not the access token; setTokenValue uses the same switch.
        return isAccessToken ? td.getAccessToken() : td.getToken();
    }

    /**
     * Retorna o usuário
     *
     * @return String
     */
    public static String getLogin() {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }

        return td.getLogin();
    }

    /**
     * Retorna o DDD salvo
     *
     * @return String
     */
    public static String getDdd() {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        return td.getDdd();
    }

    /**
     * Retorna os cabeçalhos definidos
     *
     * @return Map<String, String>
     */
    public static Map<String, String> getHeaders() {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        return td.getHeaders();
    }

    /**
     * Retorna o array de flags salvo
     *
     * @return boolean[]
     */
    public static boolean[] getFlags() {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        return td.getFlags();
    }

    /**
     * Retorna o telefone do usuário conectado
     *
     * @return String
     */
    public static String getPhone() {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        return td.getPhone();
    }

    /**
     * Retorna o link dos termos de uso
     *
     * @return String
     */
    public static String getTermsUrl() {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        return td.getTermsUrl();
    }

    /**
     * Retorna a flag salva por {@link #setLastFlag(boolean)}
     *
     * @return {@link Boolean}
     */
    public static boolean isLastFlag() {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }

        return td.isLastFlag();
    }

    /**
     * Verifica o estado da flag com base no tipo
     *
     * @param type O tipo do flag
     * @return {@link Boolean}
     */
    public static boolean isTypeFlag(FormKind type) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }

        // Any kind other than FORM, including null, reads the other-type flag.
        return FormKind.FORM.equals(type) ? td.isFormTypeFlag() : td.isOtherTypeFlag();
    }

    /**
     * Retorna a flag definida por {@link #setLoggedIn(boolean)}
     *
     * @return {@link Boolean}
     */
    public static boolean isLoggedIn() {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }

        return td.isDocumentFlag();
    }

    /**
     * Retorna a flag que indica o status da sincronização
     *
     * @return {@link Boolean}
     */
    public static boolean isSynced() {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }

        return td.isSynced();
    }

    /**
     * Retorna a flag definida por {@link #setFormFlag(boolean)}
     *
     * @return {@link Boolean}
     */
    public static boolean isFormFlag() {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        return td.isFormFlag();
    }

    /**
     * Verifica o estado da flag com base no tipo
     *
     * @param type O tipo do flag
     * @return {@link Boolean}
     */
    public static boolean isTypeEnabled(FormKind type) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }

        // type must not be null. Kinds other than the four listed return false.
        return type.equals(FormKind.FORM) ? td.isFormEnabled()
                : type.equals(FormKind.DOCUMENT) ? td.isDocumentEnabled()
                : type.equals(FormKind.BUILDING) ? td.isBuildingEnabled()
                : type.equals(FormKind.MARKETING) ? td.isMarketingEnabled() : false;
    }

    /**
     * Define os tokens de acesso
     *
     * @param value         O token a ser definido
     * @param isAccessToken Flag para definir se queremos o token de acesso ou o outro token da sessão
     */
    public static void setTokenValue(String value, boolean isAccessToken) {
        // Each setter reads the stored object, changes one field and saves the whole object back.
        // Setters called from several threads must be serialized by the caller, or one save
        // replaces the other's change.
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        if (isAccessToken) {
            td.setAccessToken(value);
        } else {
            td.setToken(value);
        }
        TokenRegistrar.save(td);
    }

    /**
     * Define o usuário
     *
     * @param value O login a ser definido
     */
    public static void setLogin(String value) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        td.setLogin(value);
        TokenRegistrar.save(td);
    }

    /**
     * Define o DDD do usuário
     *
     * @param value O DDD a ser definido
     */
    public static void setDdd(String value) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        td.setDdd(value);
        TokenRegistrar.save(td);
    }

    /**
     * Define o estágio da sincronização
     *
     * @param synced O estado da sincronização
     */
    public static void setSynced(boolean synced) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        td.setSynced(synced);
        TokenRegistrar.save(td);
    }

    /**
     * Adiciona os cabeçalhos para todas as requisições
     *
     * @param key O nome do cabeçalho
     * @param value O valor do cabeçalho
     * @param save Flag para definir se queremos remover ou adicionar
     */
    public static void setHeader(String key, String value, boolean save) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        // With save false, the key is removed and value is ignored. The map from getHeaders is
        // changed in place before the save.
        if (save) {
            td.getHeaders().put(key, value);
        } else {
            td.getHeaders().remove(key);
        }
        TokenRegistrar.save(td);
    }

    /**
     * Define o estágio do flag
     *
     * @param type O tipo do formulário
     * @param flag O valor da flag
     */
    public static void setTypeFlag(FormKind type, boolean flag) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        // Mirrors isTypeFlag: FORM sets the form-type flag, and every other kind, including
        // null, sets the other-type flag.
        if (FormKind.FORM.equals(type)) {
            td.setFormTypeFlag(flag);
        } else {
            td.setOtherTypeFlag(flag);
        }
        TokenRegistrar.save(td);
    }

    /**
     * Define o array de flags
     *
     * @param value O array a ser definido
     */
    public static void setFlags(boolean[] value) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        td.setFlags(value);
        TokenRegistrar.save(td);
    }

    /**
     * Define o estágio do flag
     *
     * @param value A flag a ser definida para o documento
     */
    public static void setLoggedIn(boolean value) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        td.setDocumentFlag(value);
        TokenRegistrar.save(td);
    }

    /**
     * Define o flag de formulário
     *
     * @param value A flag a ser definida para o formulário
     */
    public static void setFormFlag(boolean value) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        td.setFormFlag(value);
        TokenRegistrar.save(td);
    }

    public static void setPhone(String phone) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        td.setPhone(phone);
        TokenRegistrar.save(td);
    }

    /**
     * Salva o link dos termos de uso
     *
     * @param termsUrl O link dos termos de uso
     */
    public static void setTermsUrl(String termsUrl) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        td.setTermsUrl(termsUrl);
        TokenRegistrar.save(td);
    }

    /**
     * Salva a flag lida por {@link #isLastFlag()}
     *
     * @param last A flag a ser salva
     */
    public static void setLastFlag(boolean last) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }
        td.setLastFlag(last);
        TokenRegistrar.save(td);
    }

    /**
     * Limpa as preferencias da API de acordo com o tipo informado.
     *
     * @param type O tipo de preferencia a ser removida
     */
    public static void clearType(FormKind type) {
        SessionData td = TokenRegistrar.read(SessionData.class);
        if (td == null) {
            td = new SessionData();
        }

        // type must not be null. An unlisted kind leaves the data unchanged but still saves it.
        if (type.equals(FormKind.FORM)) {
            td.clearForm();
        } else if (type.equals(FormKind.DOCUMENT)) {
            td.clearDocument();
        } else if (type.equals(FormKind.BUILDING)) {
            td.clearBuilding();
        } else if (type.equals(FormKind.MARKETING)) {
            td.clearMarketing();
        }
        TokenRegistrar.save(td);
    }
}
