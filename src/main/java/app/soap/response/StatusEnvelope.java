/*
 * Reads a SOAP envelope with Simple XML and exposes the ProspectDossier in its body; strict =
 * false skips elements it has no field for.
 */
package app.soap.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name = "Envelope", strict = false)
public class StatusEnvelope {

    /**
     * With required = false, a missing response element leaves this null, so getResponse can
     * return null.
     */
    @Path("soapenv:Body")
    @Element(name = "ZAPP_PROSP_GET_STATUS.Response", required = false)
    @Namespace(prefix = "ns0", reference = "urn:sap-com:document:sap:rfc:functions")
    private ProspectDossier response;

    public ProspectDossier getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "StatusEnvelope{" +
                "response=" + response +
                '}';
    }

}
