/*
 * Simple XML binding for a SOAP envelope carrying a new-city reply: the parser enters soapenv:Body
 * and maps the ZAPP_PROSP_NOVA_CIDADE.Response element in the ns0 namespace to a NewCityResponse.
 */
package br.com.evdelin.prospect.rest.response.identification;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Envelope", strict = false)
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
public class NewCityEnvelope {

    /**
     * Because required is false, the field stays null when that element is missing, and strict =
     * false skips unmatched elements.
     */
    @Path("soapenv:Body")
    @Namespace(prefix = "ns0", reference = "urn:sap-com:document:sap:rfc:functions")
    @Element(name = "ZAPP_PROSP_NOVA_CIDADE.Response", required = false)
    private NewCityResponse response;

    public NewCityResponse getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "NewCityEnvelope{" +
                "response=" + response +
                '}';
    }

}
