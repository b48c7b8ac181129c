package email;

import com.google.gson.annotations.SerializedName;

/*
Classe que representa uma mensagem enviada no corpo do e-mail.
*/
public class Message {
	
	@SerializedName("mensagem")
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
