/*
 * Wraps the one optional EnderecoCEP child of ListaEnderecoCEP; getZaldeRioAddress returns null
 * when that child is missing, and toString nests the address's own text.
 */
package app.zalderio;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ListaEnderecoCEP", strict = false)
public class ZaldeRioItem {

    @Element(name = "EnderecoCEP", required = false)
    private ZaldeRioAddress zaldeRioAddress;

    public ZaldeRioAddress getZaldeRioAddress() {
        return zaldeRioAddress;
    }

    @Override
    public String toString() {
        return "ZaldeRioItem{" +
                "zaldeRioAddress=" + zaldeRioAddress +
                '}';
    }
}
