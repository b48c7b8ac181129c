package br.com.evdelin.prospect.data.entities;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.Collator;
import java.util.Locale;

/**
 * One city of the "cidades" list with its state. Equality, hash and order use the state only, so
 * a set of cities keeps one entry per state (the state spinner) and sorting orders by state, in
 * Portuguese (pt-BR) alphabetical order.
 */
public class City implements Comparable<City>, Serializable {

    private static final long serialVersionUID = 1L;
    private static final Collator PT_BR = Collator.getInstance(new Locale("pt", "BR"));
    @SerializedName("cidade")
    public String city;
    @SerializedName("estado")
    public String state;

    /**
     * Gson calls this constructor, so keys missing from the JSON leave "".
     */
    public City() {
        city = "";
        state = "";
    }

    /**
     * A plain label for a spinner: the text goes to state, which the spinners show.
     */
    public City(String state) {
        this.city = "";
        this.state = state;
    }

    public City(String city, String state) {
        this.city = city;
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int compareTo(@NonNull City other) {
        return PT_BR.compare(String.valueOf(state), String.valueOf(other.state));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof City)) return false;
        return state == null ? ((City) o).state == null : state.equals(((City) o).state);
    }

    @Override
    public int hashCode() {
        return state == null ? 0 : state.hashCode();
    }

    @Override
    public String toString() {
        return "City{" +
                "city='" + city + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
