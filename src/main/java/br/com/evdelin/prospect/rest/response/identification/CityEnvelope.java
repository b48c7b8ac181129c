/*
 * Simple XML binding for a SOAP envelope carrying a city reply: the parser enters soapenv:Body and
 * maps the ZAPP_PROSP_CITY.Response element in the ns0 namespace to a CityResponse.
 */
package br.com.evdelin.prospect.rest.response.identification;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Envelope", strict = false)
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
public class CityEnvelope {

    /**
     * Because required is false, this field stays null when the body lacks the element, and strict
     * = false lets unknown elements be skipped.
     */
    @Path("soapenv:Body")
    @Namespace(prefix = "ns0", reference = "urn:sap-com:document:sap:rfc:functions")
    @Element(name = "ZAPP_PROSP_CITY.Response", required = false)
    private CityResponse response;

    public CityResponse getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "CityEnvelope{" +
                "response=" + response +
                '}';
    }

}
