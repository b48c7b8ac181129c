/*
 * Maps a SOAP envelope for the Simple XML framework: the root is Envelope in the soapenv
 * namespace, with the rfc prefix declared alongside, and the save-token request goes under
 * soapenv:Body as ZAPP_PROSP_SAVE_TOKEN.
 */
package soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@NamespaceList({
        @Namespace(prefix = "rfc", reference = "urn:sap-com:document:sap:rfc:functions")
})
public class SoapEnvelope {

    // required = false lets the element be absent, in which case body stays null.
    @Element(name = "ZAPP_PROSP_SAVE_TOKEN", required = false)
    @Path("soapenv:Body")
    @Namespace(prefix = "urn", reference = "urn:sap-com:document:sap:rfc:functions")
    public SaveTokenRequest body;
}
