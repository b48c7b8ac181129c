package app.zalderio;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.1 envelope of the postal code (CEP) reply; the exact XML is shown on
 * com.evdelin.zalderio.PostalCodeService. Reach the address through getData, getBody,
 * getZaldeRioItem and getZaldeRioAddress, null-checking each step; IDRESULTADO "002" means the
 * address was found and RESULTADO carries the service's message. With strict = false a SOAP Header
 * or other unmapped elements are skipped.
 */
@Root(name = "Envelope", strict = false)
@Namespace(prefix = "soap", reference = "http://schemas.xmlsoap.org/soap/envelope/")
public class PostalCodeResponse {

    /**
     * Null when the body holds no AutenticaClienteXmlResponse (for example a SOAP Fault).
     */
    @Path("soap:Body")
    @Element(name = "AutenticaClienteXmlResponse", required = false)
    private ZaldeRioResponse data;

    public ZaldeRioResponse getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PostalCodeResponse{" +
                "data=" + data +
                '}';
    }
}
