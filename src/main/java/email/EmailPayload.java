package email;

import java.util.List;

import json.JsonKeyName;

public class EmailPayload {    

    @JsonKeyName("destinatarios")
    public List<Recipient> recipients;

    @JsonKeyName("mensagens")
    public List<Message> messages;

    @JsonKeyName("assunto")
    public String subject;

    @JsonKeyName("remetente")
    public String sender;

    @JsonKeyName("telefone")
    public String phone;

    @JsonKeyName("origem")
    public String origin;
    
    /**
     * String fields start empty rather than null. The two lists are left null until assigned.
     */
    public EmailPayload() {
        this.subject = "";
        this.sender = "";
        this.phone = "";
        this.origin = "";
    }

}
