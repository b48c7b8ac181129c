/*
 * Maps a SOAP login reply with Simple XML, reading the soapenv Envelope non-strictly so unknown
 * elements are ignored.
 */
package app.net.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Envelope", strict = false)
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soapenv")
public class LoginEnvelope {
    /**
     * If the response element is absent under Body, body stays null and getBody returns null.
     */
    @Path("soapenv:Body")
    @Element(name = "ZAPP_PROSP_LOGIN.Response", required = false)
    @Namespace(reference = "urn:sap-com:document:sap:rfc:functions", prefix = "ns0")
    private AuthToken body;

    public AuthToken getBody() {
        return body;
    }
}
