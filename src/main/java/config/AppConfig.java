package config;

/**
 * Configuração remota lida do nó "configuracaoApp" do Realtime Database.
 * Precisa do construtor sem argumentos e dos getters/setters para o mapeamento do Firebase.
 */
public class AppConfig {

    /**
     * Endereço aberto pelo menu de chat da tela principal.
     */
    private String externalUrl;

    public AppConfig() {
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }
}
