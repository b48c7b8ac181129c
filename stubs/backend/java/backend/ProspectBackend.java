/*
 * BACKEND REPLACEMENT for the Prospect app (not the production backend, which can't be had).
 *
 * One small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson; see BackendServer) that
 * serves what the app talks to: every POST path of app.api.ProspectApi under /api/, the CEP
 * (postal code) SOAP service under /cep, the Realtime Database read GET /firebase/<path>.json and
 * photo uploads under /storage. It keeps real state per run (leads, SMS codes, tokens, answers,
 * photos, statuses, training progress) and derives each answer from what was sent; what an
 * operator enters in production comes from the JSON files in stubs/backend/data/ (setting
 * prospect.backend.data). The SMS code `sms` makes is printed to this log, as no SMS carrier exists.
 *
 * Started by README's start command (AppLauncher, in-process) and by tests; `main` starts it alone.
 * start() sets the app's URL settings to this server:
 *   prospect.api.url      = http://127.0.0.1:PORT/api/   (ApiClient appends the ProspectApi paths)
 *   prospect.firebase.url = http://127.0.0.1:PORT/firebase
 *   prospect.cep.url      = http://127.0.0.1:PORT/cep
 *   prospect.storage.url  = http://127.0.0.1:PORT/storage
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The tests' handle on the backend replacement. One server per JVM: the first start() opens it on
 * a free port; later calls (also from other Robolectric sandboxes, which load this class again)
 * return a handle on the same server, found through the system property prospect.backend.url.
 * The handle's methods use the server's operator console (/backend/...), so they see the one state.
 */
public final class ProspectBackend {

    private static ProspectBackend handle;

    private final String url;

    private ProspectBackend(String url) {
        this.url = url;
    }

    /** Starts the server once per JVM (free localhost port) and points the app's settings at it. */
    public static ProspectBackend start() {
        synchronized (System.getProperties()) {
            String running = System.getProperty("prospect.backend.url");
            if (running == null) {
                Path data = Paths.get(System.getProperty("prospect.backend.data", "stubs/backend/data"));
                try {
                    running = BackendServer.open(data);
                } catch (IOException e) {
                    throw new UncheckedIOException("backend replacement could not start (data: " + data.toAbsolutePath() + ")", e);
                }
                System.setProperty("prospect.backend.url", running);
                System.setProperty("prospect.api.url", running + "/api/");
                System.setProperty("prospect.firebase.url", running + "/firebase");
                System.setProperty("prospect.cep.url", running + "/cep");
                System.setProperty("prospect.storage.url", running + "/storage");
                System.out.println("[backend] backend replacement listening on " + running);
            }
            if (handle == null || !handle.url.equals(running)) {
                handle = new ProspectBackend(running);
            }
            return handle;
        }
    }

    public static void main(String[] args) {
        ProspectBackend backend = start();
        System.out.println("[backend] port " + backend.port() + "; data from "
                + Paths.get(System.getProperty("prospect.backend.data", "stubs/backend/data")).toAbsolutePath());
    }

    /** http://127.0.0.1:PORT */
    public String url() {
        return url;
    }

    public int port() {
        return Integer.parseInt(url.substring(url.lastIndexOf(':') + 1));
    }

    /** The 3-digit code `sms` last made for that telefone value, or null when none was asked for. */
    public String lastSmsCode(String telefone) {
        JsonObject answer = console("GET", "/backend/sms?telefone=" + URLEncoder.encode(telefone, StandardCharsets.UTF_8), null).getAsJsonObject();
        return answer.has("codigo") ? answer.get("codigo").getAsString() : null;
    }

    /**
     * Every request received since the start or the last clearRequests(), oldest first (the
     * console's own requests left out). Paths: /api/<ProspectApi path>, /firebase/<path>.json,
     * /cep, /storage/upload, /storage/files/<path>.
     */
    public List<Request> requests() {
        Gson gson = new Gson();
        List<Request> list = new ArrayList<>();
        for (JsonElement e : console("GET", "/backend/requests", null).getAsJsonArray()) {
            list.add(gson.fromJson(e, Request.class));
        }
        return list;
    }

    /** The requests whose path ends with the given ending, e.g. "/status". */
    public List<Request> requests(String pathEnding) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests()) {
            if (r.path.endsWith(pathEnding)) list.add(r);
        }
        return list;
    }

    public void clearRequests() {
        console("DELETE", "/backend/requests", null);
    }

    /**
     * What an operator does in production when reviewing a lead: sets the status (AP approved,
     * RE reproved, AG waiting, PE pending) of an item (e.g. "FR001"), a sub-item (e.g. "FRS31") or a
     * whole step (its label, e.g. "VISITA"), with the reason shown to the lead (may be "").
     */
    public void review(String codLead, String key, String status, String reason) {
        JsonObject body = new JsonObject();
        body.addProperty("cod_lead", codLead);
        body.addProperty("chave", key);
        body.addProperty("status", status);
        body.addProperty("motivo", reason);
        console("POST", "/backend/review", body.toString());
    }

    private JsonElement console(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One request as the server received it; header names in lower case (first value each). */
    public static final class Request {
        public String method;
        public String path;
        public Map<String, String> headers = new LinkedHashMap<>();
        public String body;

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** The JSON body's top-level object (empty when the body is not a JSON object). */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        @Override
        public String toString() {
            return method + " " + path + " " + headers + " " + body;
        }
    }
}
