/*
 * Reply that carries a list of City entries, with an id so that CityResponseDao can store the
 * whole reply as one row.
 */
package br.com.evdelin.prospect.rest.response.identification;

import app.api.ApiResult;

import br.com.evdelin.prospect.data.entities.City;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityResponse extends ApiResult {

    /**
     * Without SerializedName, Gson uses the key "id" here. CityResponseDao sets it after an
     * insert.
     */
    private Long id;

    @SerializedName("cidades")
    public List<City> cityResponses;

    public CityResponse() {
    }

    public CityResponse(Long id, List<City> cityResponses) {
        this.id = id;
        this.cityResponses = cityResponses;
    }

    public List<City> getCityResponses() {
        return this.cityResponses;
    }

    public Long getId() {
        return this.id;
    }

    public void setCityResponses(List<City> cityResponses) {
        this.cityResponses = cityResponses;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints only the city list and leaves out the id and the inherited result fields.
        return "CityResponse{" +
                "cityResponses=" + cityResponses +
                '}';
    }
}
