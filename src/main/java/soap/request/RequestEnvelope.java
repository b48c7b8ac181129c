/*
 * Simple XML mapping for an outgoing SOAP envelope whose body holds one request element in the RFC
 * functions namespace.
 */
package soap.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
@NamespaceList({
    @Namespace(prefix = "rfc", reference = "urn:sap-com:document:sap:rfc:functions")
})
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
public class RequestEnvelope {

    // Path nests the element inside soapenv:Body. With required=false, the element is left out
    // when menuHelp is null.
    @Path("soapenv:Body")
    @Namespace(prefix = "urn", reference = "urn:sap-com:document:sap:rfc:functions")
    @Element(name = "ZAPP_PROSP_MENU_AJUDA", required = false)
    public SoapRequest menuHelp;
}
