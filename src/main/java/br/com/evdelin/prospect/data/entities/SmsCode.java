/*
 * Serializable holder for text, number and code strings. The single-argument constructor sets only
 * code and leaves text and number null.
 */
package br.com.evdelin.prospect.data.entities;

import java.io.Serializable;

public class SmsCode implements Serializable {

    /**
     * Fixed version id; it must not change if previously serialized codes need to read back.
     */
    private static final long serialVersionUID = 4676495025495052968L;
    private String text;
    private String number;
    private String code;

    public SmsCode() {
    }

    public SmsCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Null fields print as 'null' inside the quotes.
        return "SmsCode{" +
                "text='" + text + '\'' +
                ", number='" + number + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
