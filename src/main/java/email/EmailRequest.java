/*
 * Maps a SOAP envelope for Simple XML, placing the payload as an optional ZAPP_PROSP_SEND_EMAIL
 * element with the urn prefix inside soapenv:Body.
 */
package email;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Namespace(reference="http://schemas.xmlsoap.org/soap/envelope/", prefix="soapenv")
@NamespaceList({
    @Namespace(reference="urn:sap-com:document:sap:rfc:functions", prefix="rfc")
})
@Root(name="Envelope")
public class EmailRequest {
    
    @Element(name="ZAPP_PROSP_SEND_EMAIL", required=false)
    @Namespace(reference="urn:sap-com:document:sap:rfc:functions", prefix="urn")
    @Path("soapenv:Body")
    public EmailPayload dataRequest;

    // EmailPayload does not override toString, so the payload appears as its class name and hash
    // code, or as null when unset.
    @Override
    public String toString() {
        return "EmailRequest{" +
                "dataRequest=" + dataRequest +
                '}';
    }
}
