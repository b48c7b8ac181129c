package app.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * SOAP envelope holding the support response.
 */
@Root(name = "Envelope", strict = false)
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soapenv")
public class SupportEnvelope {

    /**
     * Read from inside soapenv:Body. With strict set to false on the root, unknown elements are
     * skipped, and a missing response leaves this null.
     */
    @Path("soapenv:Body")
    @Namespace(reference = "urn:sap-com:document:sap:rfc:functions", prefix = "ns0")
    @Element(name = "ZAPP_PROSP_INFO_APOIO.Response", required = false)
    private SupportResponse response;

    /**
     * Returns null when the body held no response element.
     */
    public SupportResponse getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "SupportEnvelope{" +
               "response=" + response +
               '}';
    }

}
