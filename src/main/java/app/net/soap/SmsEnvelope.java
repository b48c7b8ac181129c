/*
 * Maps the SOAP Envelope of the SMS authorization reply with Simple XML, reading it non-strictly
 * so unlisted elements are skipped.
 */
package app.net.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Envelope", strict = false)
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soapenv")
public class SmsEnvelope {
    /**
     * Optional, so a reply lacking this element yields a null body instead of a parse error.
     */
    @Path("soapenv:Body")
    @Element(name = "ZAPP_PROSP_SMS_AUT.Response", required = false)
    @Namespace(reference = "urn:sap-com:document:sap:rfc:functions", prefix = "ns0")
    private SmsAuthResponse body;

    public SmsAuthResponse getBody() {
        return body;
    }
}
