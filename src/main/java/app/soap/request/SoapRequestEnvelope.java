/*
 * Maps a SOAP envelope for Simple XML: the root declares the soapenv and rfc prefixes, and the
 * body wraps a Lead as ZAPP_PROSP_EXC_PERFIL under urn, the same namespace URI as rfc.
 */
package app.soap.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soapenv")
@NamespaceList({
        @Namespace(reference = "urn:sap-com:document:sap:rfc:functions", prefix = "rfc")
})
public class SoapRequestEnvelope {

    // With required = false, perfil may be null and the element is then left out.
    @Element(name = "ZAPP_PROSP_EXC_PERFIL", required = false)
    @Namespace(prefix = "urn",
            reference = "urn:sap-com:document:sap:rfc:functions")
    @Path("soapenv:Body")
    public Lead perfil;

}
