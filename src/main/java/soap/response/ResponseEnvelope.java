/*
 * Simple XML mapping for an incoming SOAP envelope, giving access to the TrainingResponse inside
 * its body.
 */
package soap.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * With strict=false, parsing skips elements not mapped here, such as a SOAP header.
 */
@Root(name = "Envelope", strict = false)
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
public class ResponseEnvelope {

    /**
     * Because of required=false, a body without this element leaves response null.
     */
    @Path("soapenv:Body")
    @Namespace(prefix = "ns0", reference = "urn:sap-com:document:sap:rfc:functions")
    @Element(name = "ZAPP_PROSP_GET_CURSO.Response", required = false)
    private TrainingResponse response;

    public TrainingResponse getResponse() {
        return this.response;
    }

    @Override
    public String toString() {
        return "TrainingEnvelope{" +
                "response=" + response +
                '}';
    }
}
