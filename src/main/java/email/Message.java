package email;

import json.JsonKeyName;

/*
Classe que representa uma mensagem enviada no corpo do e-mail.
*/
public class Message {
	
	@JsonKeyName("mensagem")
	private String message; 
	
	public Message(String message) {
		// The text is stored as given and is not checked for null.
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
}
