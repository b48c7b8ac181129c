/*
 * Simple XML binding for a SOAP envelope: the root element Envelope in the soapenv namespace has a
 * soapenv:Body child. That child holds an element ZAPP_PROSP_GET_STATUS in the urn namespace,
 * which is read into a LeadInfo. The element is optional, so a body without it leaves response
 * null.
 */
package app.status;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
@NamespaceList({@Namespace(prefix = "rfc", reference = "urn:sap-com:document:sap:rfc:functions")})
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
public class StatusEnvelope {

    @Element(name = "ZAPP_PROSP_GET_STATUS", required = false)
    @Namespace(prefix = "urn", reference = "urn:sap-com:document:sap:rfc:functions")
    @Path("soapenv:Body")
    public LeadInfo response;
}
