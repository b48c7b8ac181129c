/*
 * Simple XML mapping of a SOAP Envelope whose Body carries one ProspectInfo element; with
 * required=false, reading still succeeds when that element is absent and leaves the field null.
 */
package app.soap.request2;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * The rfc and urn prefixes bind the same namespace URI.
 */
@NamespaceList(
        { @Namespace(prefix = "rfc", reference = "urn:sap-com:document:sap:rfc:functions") })
@Root (name = "Envelope")
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
public class SoapEnvelope {
  @Path ("soapenv:Body")
  @Element (required = false, name = "ZAPP_PROSP_INFO_APOIO")
  @Namespace(prefix = "urn", reference = "urn:sap-com:document:sap:rfc:functions")
  public ProspectInfo prospectInfo;

}
