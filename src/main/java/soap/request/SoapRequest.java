/*
 * Empty SOAP request body type; all of its contents come from Origin.
 */
package soap.request;

import app.api.Origin;

import org.simpleframework.xml.Default;

@Default
public class SoapRequest extends Origin
{
}
