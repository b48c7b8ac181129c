/*
 * Simple XML binding for a SOAP envelope carrying a chat-number reply: the parser enters
 * soapenv:Body and maps the ZAPP_PROSP_GET_WAPP.Response element in the ns0 namespace to a
 * ChatNumberResponse.
 */
package br.com.evdelin.prospect.rest.response.chatnumber;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Envelope", strict = false)
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
public class ChatNumberEnvelope {

    /**
     * Because required is false, the field stays null when the body has no such element. strict =
     * false lets other elements pass without a matching field.
     */
    @Path("soapenv:Body")
    @Namespace(prefix = "ns0", reference = "urn:sap-com:document:sap:rfc:functions")
    @Element(name = "ZAPP_PROSP_GET_WAPP.Response", required = false)
    private ChatNumberResponse response;

    public ChatNumberResponse getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ChatNumberEnvelope{" +
                "response=" + response +
                '}';
    }

}
