package com.evdelin.zalderio;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

import app.zalderio.PostalCodeResponse;
import network.ApiCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the postal code (CEP) web service, a SOAP 1.1 service whose operation is
 * AutenticaClienteXml; it is not part of ProspectApi. The request and the reply are written and
 * read with Simple XML (reply classes in app.zalderio) and sent with OkHttp.
 *
 * <p>The URL is a setting: the JVM system property {@value #URL_PROPERTY}. The code names no URL
 * for this service, so the default {@value #DEFAULT_URL} is an assumption (a plausible address of
 * the ZaldeRio service), not a value taken from the app.
 *
 * <p>Request: {@code POST <url>} with the headers {@code Content-Type: text/xml; charset=utf-8}
 * and {@code SOAPAction: "http://tempuri.org/AutenticaClienteXml"}; body (cep = digits only, as
 * InfoFragment passes it):
 * <pre>
 * &lt;soapenv:Envelope xmlns:soapenv="http://schemas.xmlsoap.org/soap/envelope/" xmlns:tem="http://tempuri.org/"&gt;
 *    &lt;soapenv:Body&gt;
 *       &lt;tem:AutenticaClienteXml&gt;
 *          &lt;tem:cep&gt;01310100&lt;/tem:cep&gt;
 *       &lt;/tem:AutenticaClienteXml&gt;
 *    &lt;/soapenv:Body&gt;
 * &lt;/soapenv:Envelope&gt;
 * </pre>
 *
 * <p>Reply: HTTP 200, {@code Content-Type: text/xml; charset=utf-8}:
 * <pre>
 * &lt;soap:Envelope xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/"&gt;
 *    &lt;soap:Body&gt;
 *       &lt;AutenticaClienteXmlResponse xmlns="http://tempuri.org/"&gt;
 *          &lt;AutenticaClienteXmlResult&gt;
 *             &lt;ListaEnderecoCEP&gt;
 *                &lt;EnderecoCEP&gt;
 *                   &lt;IDRESULTADO&gt;002&lt;/IDRESULTADO&gt;
 *                   &lt;RESULTADO&gt;CEP encontrado&lt;/RESULTADO&gt;
 *                   &lt;CHAVE&gt;1&lt;/CHAVE&gt;
 *                   &lt;CEP&gt;01310100&lt;/CEP&gt;
 *                   &lt;CEPMIN&gt;01310100&lt;/CEPMIN&gt;
 *                   &lt;TIPO&gt;Avenida&lt;/TIPO&gt;
 *                   &lt;TITULO&gt;&lt;/TITULO&gt;
 *                   &lt;PREPOSICAO&gt;&lt;/PREPOSICAO&gt;
 *                   &lt;NOME&gt;Paulista&lt;/NOME&gt;
 *                   &lt;BAIRRO1&gt;Bela Vista&lt;/BAIRRO1&gt;
 *                   &lt;BAIRRO2&gt;&lt;/BAIRRO2&gt;
 *                   &lt;COD_CIDADE&gt;3550308&lt;/COD_CIDADE&gt;
 *                   &lt;CIDADE&gt;São Paulo&lt;/CIDADE&gt;
 *                   &lt;UF&gt;SP&lt;/UF&gt;
 *                   &lt;COD_DDD&gt;11&lt;/COD_DDD&gt;
 *                &lt;/EnderecoCEP&gt;
 *             &lt;/ListaEnderecoCEP&gt;
 *          &lt;/AutenticaClienteXmlResult&gt;
 *       &lt;/AutenticaClienteXmlResponse&gt;
 *    &lt;/soap:Body&gt;
 * &lt;/soap:Envelope&gt;
 * </pre>
 * IDRESULTADO "002" means found: RESULTADO is shown to the user and NOME (street), BAIRRO1, CIDADE
 * and UF fill the form. Any other IDRESULTADO (the service uses e.g. "001" for an unknown CEP,
 * with only IDRESULTADO and RESULTADO) means not found. Unknown elements are ignored.
 *
 * <p>ApiCallback.onSuccess gets the parsed reply; onError is called when the service cannot be
 * reached, answers with a non-2xx status or sends a body that is not such an envelope. Both run on
 * the main thread.
 */
public class PostalCodeService {

    public static final String URL_PROPERTY = "prospect.cep.url";
    public static final String DEFAULT_URL = "https://ws.zalderio.com.br/cep/ServicoCep.asmx";

    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SERVICE_NS = "http://tempuri.org/";
    static final String SOAP_ACTION = "\"http://tempuri.org/AutenticaClienteXml\"";

    private static final MediaType XML = MediaType.get("text/xml; charset=utf-8");

    private static OkHttpClient client;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PostalCodeService() {
    }

    /**
     * Read on every call, so a test may point it at a local server at any time.
     */
    public static String getUrl() {
        return System.getProperty(URL_PROPERTY, DEFAULT_URL);
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Looks up cep (digits only) and delivers the reply on the main thread.
     */
    public static void search(String cep, final ApiCallback<PostalCodeResponse> callback) {
        final Serializer serializer = new Persister();
        final Request request;
        try {
            StringWriter writer = new StringWriter();
            serializer.write(new RequestEnvelope(cep), writer);
            request = new Request.Builder()
                    .url(getUrl())
                    .header("SOAPAction", SOAP_ACTION)
                    .post(RequestBody.create(writer.toString(), XML))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            deliverError(callback);
            return;
        }

        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                deliverError(callback);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                final PostalCodeResponse result;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        deliverError(callback);
                        return;
                    }
                    result = serializer.read(PostalCodeResponse.class, body.string(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                    deliverError(callback);
                    return;
                }
                mainHandler.post(() -> {
                    if (callback != null) callback.onSuccess(result);
                });
            }
        });
    }

    private static void deliverError(final ApiCallback<PostalCodeResponse> callback) {
        mainHandler.post(() -> {
            if (callback != null) callback.onError();
        });
    }

    /**
     * soapenv:Envelope of the request.
     */
    @Root(name = "Envelope")
    @Namespace(prefix = "soapenv", reference = SOAP_NS)
    @NamespaceList({
            @Namespace(prefix = "tem", reference = SERVICE_NS)
    })
    static class RequestEnvelope {

        @Path("soapenv:Body")
        @Namespace(prefix = "tem", reference = SERVICE_NS)
        @Element(name = "AutenticaClienteXml")
        AutenticaClienteXml body;

        RequestEnvelope() {
        }

        RequestEnvelope(String cep) {
            this.body = new AutenticaClienteXml(cep);
        }
    }

    /**
     * The operation element; its only parameter is the postal code.
     */
    @Root(name = "AutenticaClienteXml")
    @Namespace(prefix = "tem", reference = SERVICE_NS)
    static class AutenticaClienteXml {

        @Namespace(prefix = "tem", reference = SERVICE_NS)
        @Element(name = "cep", required = false)
        String cep;

        AutenticaClienteXml() {
        }

        AutenticaClienteXml(String cep) {
            this.cep = cep;
        }
    }
}
