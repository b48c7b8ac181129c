/*
 * Simple XML mapping of a SOAP envelope whose Body holds the phone-update response element.
 * strict=false ignores elements that are not mapped. required=false leaves response null when the
 * element is missing, so getResponse can return null.
 */
package app.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Envelope", strict = false)
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soapenv")
public class UpdatePhoneEnvelope {

    @Element(name = "ZAPP_PROSP_UPT_TELEFONE.Response", required = false)
    @Namespace(prefix = "ns0", reference = "urn:sap-com:document:sap:rfc:functions")
    @Path("soapenv:Body")
    private UpdatePhoneResponse response;

    public UpdatePhoneResponse getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "UpdatePhoneEnvelope{" +
                "response=" + response +
                '}';
    }
}
