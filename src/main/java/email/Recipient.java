package email;

import com.google.gson.annotations.SerializedName;

/*
Classe que representa o destinat√°rio para o qual o e-mail vai.
*/
public class Recipient {
	
	@SerializedName("destinatario")
	private String address;
	
	public Recipient(String address) {
		// The address is stored as given and is not checked for null.
		this.address = address;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
}
