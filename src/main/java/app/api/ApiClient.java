/*
 * Builds and caches the one Retrofit client that the app uses for the prospect backend.
 * getInstance creates it lazily under the class lock through createService, which sets up OkHttp
 * with 15-second timeouts, body logging in debug builds only, and an interceptor that adds the
 * client id and, on marked requests, Basic credentials. reset clears the cache, so the next
 * getInstance builds a new client. The base URL depends on the debug flag and can be overridden.
 */
package app.api;

import android.util.Base64;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import logging.AppLog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final String BASE_URL = "https://api.prospect.example/captacao-novos-revendedores/v1/";
    private static final String DEV_BASE_URL = "https://api.prospect.example/dev/captacao-novos-revendedores/v1/";

    /**
     * Cached client shared by getInstance and reset; createService also assigns it when called
     * directly.
     */
    private static ProspectApi service;

    public static synchronized void reset() {
        service = null;
    }

    /**
     * The setting prospect.api.url (a JVM system property) points the app at another backend; the
     * code's own URLs are its defaults.
     */
    private static String getBaseUrl() {
        // Debug builds default to the dev path; when the system property is set, its value is used
        // instead of either default.
        if (AppLog.isDebug())
            return System.getProperty("prospect.api.url", DEV_BASE_URL);
        else
            return System.getProperty("prospect.api.url", BASE_URL);
    }

    public static synchronized ProspectApi getInstance() {
        if (service == null) {
            service = createService();
        }

        return service;
    }

    public static ProspectApi createService() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // The credentials come from string resources as "user:password". They are Base64 encoded
        // with NO_WRAP so that the header value has no line breaks.
        String header = AppUtils.getStringByRes(R.string.key_user_name) + ":" + AppUtils.getStringByRes(R.string.key_password);
        final String basicAuth = "Basic " + Base64.encodeToString(header.getBytes(), Base64.NO_WRAP);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(AppLog.isDebug() ?
                HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        httpClient
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);

        // This interceptor is added before the auth interceptor, so it logs each request before
        // client_id and the credentials are added and while the "@" marker is still present.
        httpClient.addInterceptor(logging);

        httpClient.addInterceptor(chain -> authorizeRequest(basicAuth, chain));

        // Lenient parsing accepts malformed JSON that strict Gson would reject.
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build();

        return service = retrofit.create(ProspectApi.class);
    }

    /*
     * Requests marked with the "@: AuthorizationServer" header get the Basic credentials;
     * every request gets the client id, and the "@" marker header is removed.
     */
    private static Response authorizeRequest(String basicAuth, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Returns every value of the "@" marker header, or an empty list when the header is
        // absent.
        List<String> keyValues = request.headers().values("@");

        Request.Builder builder = request.newBuilder();

        // In the shown interface, only login carries this marker.
        if (keyValues.contains("AuthorizationServer"))
            builder = builder.header("AuthorizationServer", basicAuth);

        // The client id is read from resources again on every request.
        String clientId = AppUtils.getStringByRes(R.string.key_client_id);

        // header() replaces any client_id already set. Removing the marker keeps it from reaching
        // the server.
        return chain.proceed(builder
                .header("client_id", clientId)
                .method(request.method(), request.body())
                .removeHeader("@")
                .build());
    }

}
