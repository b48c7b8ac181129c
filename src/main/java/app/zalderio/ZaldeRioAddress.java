/*
 * Maps an EnderecoCEP XML element onto plain string fields through Simple XML annotations and
 * exposes them through read-only getters, forming the innermost level under ZaldeRioItem. Every
 * element is optional and the root is non-strict, so parsing tolerates both missing and extra
 * elements; any getter can therefore return null, and callers must check before use.
 */
package app.zalderio;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Because strict is false, the deserializer skips child elements that have no matching field
 * instead of failing the whole parse.
 */
@Root(name = "EnderecoCEP", strict = false)
public class ZaldeRioAddress {

    /**
     * Because required is false, an absent element leaves its field null instead of raising an
     * error; with no setters or constructor, the fields are filled only by the deserializer.
     */
    @Element(name = "CHAVE", required = false)
    private String key;

    @Element(name = "TIPO", required = false)
    private String type;

    @Element(name = "TITULO", required = false)
    private String title;

    @Element(name = "BAIRRO1", required = false)
    private String neighborhoodOne;

    @Element(name = "BAIRRO2", required = false)
    private String neighborhoodTwo;

    @Element(name = "RESULTADO", required = false)
    private String result;

    @Element(name = "IDRESULTADO", required = false)
    private String idResult;

    @Element(name = "UF", required = false)
    private String uf;

    @Element(name = "NOME", required = false)
    private String name;

    @Element(name = "COD_DDD", required = false)
    private String codeDDD;

    @Element(name = "PREPOSICAO", required = false)
    private String preposition;

    /**
     * Postal codes are kept as text, so the characters appear exactly as they were in the XML,
     * with no numeric parsing or padding.
     */
    @Element(name = "CEPMIN", required = false)
    private String postalCodeMin;

    @Element(name = "CEP", required = false)
    private String postalCode;

    @Element(name = "COD_CIDADE", required = false)
    private String cityCode;

    @Element(name = "CIDADE", required = false)
    private String city;

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCodeDDD() {
        return codeDDD;
    }

    public String getIdResult() {
        return idResult;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getNeighborhoodOne() {
        return neighborhoodOne;
    }

    public String getNeighborhoodTwo() {
        return neighborhoodTwo;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPostalCodeMin() {
        return postalCodeMin;
    }

    public String getPreposition() {
        return preposition;
    }

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUf() {
        return uf;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as key='null', which
        // looks the same as an element whose text is literally null.
        return "ZaldeRioAddress{" +
                "key='" + key + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", neighborhoodOne='" + neighborhoodOne + '\'' +
                ", neighborhoodTwo='" + neighborhoodTwo + '\'' +
                ", result='" + result + '\'' +
                ", idResult='" + idResult + '\'' +
                ", uf='" + uf + '\'' +
                ", name='" + name + '\'' +
                ", codeDDD='" + codeDDD + '\'' +
                ", preposition='" + preposition + '\'' +
                ", postalCodeMin='" + postalCodeMin + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", city='" + city + '\'' +
                '}';
    }


}
