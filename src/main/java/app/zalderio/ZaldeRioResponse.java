package app.zalderio;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Outermost element of the parse. Reach the address through getBody, getZaldeRioItem and
 * getZaldeRioAddress, null-checking each step.
 */
@Root(name = "AutenticaClienteXmlResponse", strict = false)
public class ZaldeRioResponse {

    @Element(name = "AutenticaClienteXmlResult", required = false)
    private ZaldeRioBody body;

    public ZaldeRioBody getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "ZaldeRioResponse{" +
                "address=" + body +
                '}';
    }
}
