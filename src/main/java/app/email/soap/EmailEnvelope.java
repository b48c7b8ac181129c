/*
 * Maps a SOAP envelope for the Simple XML library, which reads an optional response element under
 * soapenv:Body into a ProspectEmailResponse returned by getResponse.
 */
package app.email.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Envelope", strict = false)
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
public class EmailEnvelope {

    /**
     * With required = false and strict = false on the root, envelopes that lack this element or
     * carry extra ones still parse, leaving response null.
     */
    @Element(name = "ZAPP_PROSP_SEND_EMAIL.Response", required = false)
    @Namespace(prefix = "ns0", reference = "urn:sap-com:document:sap:rfc:functions")
    @Path("soapenv:Body")
    private ProspectEmailResponse response;

    public ProspectEmailResponse getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "EmailEnvelope{" +
                "response=" + response +
                '}';
    }
}
