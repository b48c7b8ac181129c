package app.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * SOAP envelope carrying the request filter.
 */
@Root(name = "Envelope")
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soapenv")
@NamespaceList({@Namespace(reference = "urn:sap-com:document:sap:rfc:functions", prefix = "rfc")})
public class SoapRequestEnvelope {

    // Written inside soapenv:Body. Because required is false, a null request produces no element
    // rather than an error.
    @Path("soapenv:Body")
    @Element(name = "ZAPP_PROSP_GET_WAPP", required = false)
    @Namespace(reference = "urn:sap-com:document:sap:rfc:functions", prefix = "urn")
    public RegionFilter request;

}
