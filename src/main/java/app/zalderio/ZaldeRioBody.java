package app.zalderio;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Middle of the chain. getZaldeRioItem returns null when ListaEnderecoCEP is absent, so check it
 * before going deeper.
 */
@Root(name = "AutenticaClienteXmlResult", strict = false)
public class ZaldeRioBody {

    @Element(name = "ListaEnderecoCEP", required = false)
    private ZaldeRioItem zaldeRioItem;

    public ZaldeRioItem getZaldeRioItem() {
        return zaldeRioItem;
    }

    @Override
    public String toString() {
        return "ZaldeRioBody{" +
                "zaldeRioItem=" + zaldeRioItem +
                '}';
    }
}
