/*
 * Serializable record for one chat number entry (id, days, hours, note, number), filled from JSON
 * by Gson and stored in SQLite through ChatNumberDao.
 */
package br.com.evdelin.prospect.rest.response.chatnumber;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatNumber implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * Gson reads and writes this field under the JSON key "dias". The fields below use "horario",
     * "obs" and "numero"; id keeps its own name.
     */
    @SerializedName("dias")
    private String days = "";

    @SerializedName("horario")
    private String hours = "";

    @SerializedName("obs")
    private String obs = "";
    
    @SerializedName("numero")
    private String number = "";

    public ChatNumber() {
    }

    public ChatNumber(Long id, String days, String hours, String obs, String number) {
        this.id = id;
        this.days = days;
        this.hours = hours;
        this.obs = obs;
        this.number = number;
    }

    public String getNumber() {
        return this.number;
    }

    public String getDays() {
        return this.days;
    }

    public String getHours() {
        return this.hours;
    }

    public Long getId() {
        return this.id;
    }

    public String getObs() {
        return this.obs;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }
}
