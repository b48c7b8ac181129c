/*
 * Carries the fields of an e-mail request: Gson reads and writes each public field under the JSON
 * key named in its @SerializedName. The no-argument constructor starts the four strings empty,
 * while both lists stay null until set.
 */
package email;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EmailPayload {    

    @SerializedName("destinatarios")
    public List<Recipient> recipients;

    @SerializedName("mensagens")
    public List<Message> messages;

    @SerializedName("assunto")
    public String subject;

    @SerializedName("remetente")
    public String sender;

    @SerializedName("telefone")
    public String phone;

    @SerializedName("origem")
    public String origin;
    
    public EmailPayload() {
        this.subject = "";
        this.sender = "";
        this.phone = "";
        this.origin = "";
    }

}
