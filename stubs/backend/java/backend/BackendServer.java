/*
 * Part of the BACKEND REPLACEMENT (see ProspectBackend): the HTTP server, the state of this run and
 * the answer of each path. Field names are the @SerializedName keys of the app's request/response
 * classes; cod_retorno "00" is success (data.entities.ApiResult.SUCCESS_CODE). Statuses: PE pending,
 * AG waiting for review, RE reproved, AP approved (app.types.StatusTag); steps are the FormKind
 * labels FORMULARIO, VISITA, DOCUMENTO, MARKETING, OBRA.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

final class BackendServer implements HttpHandler {

    /** The status lists of app.soap.response.ProspectDossier; each checklist item names its own ("lista"). */
    private static final String[] LISTS = {"meus_dados", "exp_invest", "localizacao", "foto_aerea_disponivel", "foto_fachada",
            "foto_rua", "doc_cnpj", "doc_alv", "doc_insc_est", "doc_bombeiros", "marketing", "obra_inicio", "obra_fim",
            "obra_fachada", "obra_totem"};
    /** Step label and its part of the app.status.ProspectForm keys (status_form, mtv_docum, ...). */
    private static final String[][] STEPS = {{"FORMULARIO", "form"}, {"DOCUMENTO", "docum"}, {"VISITA", "visita"},
            {"MARKETING", "markt"}, {"OBRA", "obra"}};

    /** Operator data (stubs/backend/data). */
    private final JsonObject credentials, checklist, content, training, cep, database;
    private final String base;

    /** State of this run. */
    private final Map<String, String> pendingCodes = new HashMap<>(); // telefone -> SMS code not used yet
    private final Map<String, String> lastCodes = new HashMap<>();    // telefone -> last SMS code made
    private final Map<String, Lead> leads = new LinkedHashMap<>();    // cod_lead -> lead
    private final Map<String, Lead> tokens = new HashMap<>();         // access_token -> lead
    private final List<JsonObject> citySuggestions = new ArrayList<>();
    private final List<JsonObject> emails = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();        // storage path -> bytes
    private final Map<String, String> fileTypes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private JsonArray received = new JsonArray();
    private int leadCount;

    /** A prospect (lead): phone, city/state, answers, statuses and training progress. */
    private static final class Lead {
        final String code;
        String phone;
        String city = "";
        String state = "";
        String pushToken = "";
        final Map<String, String> answers = new LinkedHashMap<>(); // sub-item -> value
        final Map<String, String> status = new HashMap<>();        // item, sub-item or step -> PE/AG/RE/AP
        final Map<String, String> reasons = new HashMap<>();       // item, sub-item or step -> operator's text
        final Map<String, String> courses = new LinkedHashMap<>(); // id_curso -> last_card

        Lead(String code, String phone) {
            this.code = code;
            this.phone = phone;
        }

        String status(String key) {
            return status.getOrDefault(key, "PE");
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private BackendServer(Path data, String base) throws IOException {
        this.base = base;
        credentials = read(data, "credentials.json");
        checklist = read(data, "checklist.json");
        content = read(data, "content.json");
        training = read(data, "training.json");
        cep = read(data, "cep.json");
        database = read(data, "database.json");
    }

    /** Opens the server on a free port of 127.0.0.1; returns its base URL. */
    static String open(Path data) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", new BackendServer(data, base));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "prospect-backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return base;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if (!path.startsWith("/backend/")) record(ex, path, body);
                reply = route(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        }
        if (!path.startsWith("/backend/")) System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply route(String method, String path, Map<String, String> query, Headers headers, byte[] body) {
        if (path.startsWith("/api/") && method.equals("POST")) return api(path.substring(5), headers, parse(body));
        // Query parameters are not applied to these reads, so the shallow, orderBy and
        // limitToFirst options, which the Realtime Database REST API honours, still give the full
        // node here.
        if (path.startsWith("/firebase/") && path.endsWith(".json") && method.equals("GET")) {
            // Realtime Database REST read: the value at that path, null when there is none.
            JsonElement node = database;
            // Reading the root (/firebase/.json) walks one empty key and gives null, and a key
            // under a JSON array also gives null. The Realtime Database instead returns the whole
            // tree for the root and, since it keeps arrays as objects keyed by index, the element
            // for an index.
            for (String key : path.substring(10, path.length() - 5).split("/")) {
                node = node.isJsonObject() && node.getAsJsonObject().has(key) ? node.getAsJsonObject().get(key) : JsonNull.INSTANCE;
            }
            return json(200, node);
        }
        if (path.equals("/cep") && method.equals("POST")) return postalCode(new String(body, UTF_8));
        if (path.equals("/storage/upload") && method.equals("POST")) return upload(query.get("path"), headers.getFirst("Content-Type"), body);
        if (path.startsWith("/storage/files/") && method.equals("GET")) {
            String file = path.substring(15);
            return files.containsKey(file) ? new Reply(200, fileTypes.get(file), files.get(file)) : json(404, result("04", "Arquivo não encontrado."));
        }
        if (path.startsWith("/paginas/faq/") && method.equals("GET")) {
            for (JsonElement e : content.getAsJsonArray("faq")) {
                JsonObject entry = e.getAsJsonObject();
                if (path.substring(13).equals(text(entry, "guid"))) {
                    String page = "<html><body>" + element("h3", text(entry, "titulo")) + element("p", text(entry, "resposta")) + "</body></html>";
                    return new Reply(200, "text/html; charset=utf-8", page.getBytes(UTF_8));
                }
            }
            return json(404, result("04", "Página não encontrada."));
        }
        if (path.startsWith("/backend/")) return console(method + " " + path, query, parse(body));
        return json(404, result("04", "Caminho desconhecido: " + path));
    }

    /** The paths of app.api.ProspectApi. */
    private Reply api(String name, Headers headers, JsonObject in) {
        // The gateway's rule: the app's client id on every request.
        if (!text(credentials, "client_id").equals(headers.getFirst("client_id"))) return json(401, result("99", "client_id inválido."));
        switch (name) {
            case "sms": return sms(in);
            case "login": return login(headers, in);
            case "city": return ok(with(result("00", "Sucesso."), "cidades", content.get("cidades")));
            case "nova-cidade": return newCity(in);
            case "email": return email(in);
            case "termo": return ok(with(result("00", "Sucesso."), "link", content.get("termo")));
            default: break;
        }
        Lead lead = tokens.get(headers.getFirst("access_token"));
        if (lead == null) return json(401, result("99", "Sessão expirada: access_token desconhecido."));
        String sentLead = text(in, "cod_lead");
        if (!sentLead.isEmpty() && !sentLead.equals(lead.code)) return ok(result("03", "O lead enviado não é o desta sessão."));
        switch (name) {
            case "menu": return ok(checklistOf(lead));
            case "status": return ok(dossier(lead));
            case "formulario": return form(lead, in);
            case "faq": {
                JsonArray faq = new JsonArray();
                for (JsonElement e : content.getAsJsonArray("faq")) {
                    String city = text(e.getAsJsonObject(), "cidade");
                    if (!city.isEmpty() && !city.equalsIgnoreCase(lead.city)) continue;
                    // The app opens an entry's texto as the URL of its answer page, served below.
                    JsonObject entry = e.getAsJsonObject().deepCopy();
                    entry.remove("resposta");
                    entry.addProperty("texto", base + "/paginas/faq/" + text(e.getAsJsonObject(), "guid"));
                    faq.add(entry);
                }
                return ok(with(result("00", "Sucesso."), "faq", faq));
            }
            case "ajuda": return ok(with(result("00", "Sucesso."), "ajuda", content.get("ajuda")));
            case "evdelin-enviou": return ok(with(result("00", "Sucesso."), "mensagens", ofStep(content.getAsJsonArray("mensagens"), text(in, "etapa"))));
            case "apoio": return ok(with(result("00", "Sucesso."), "apoio", ofStep(content.getAsJsonArray("apoio"), text(in, "etapa"))));
            case "wapp": {
                String state = text(in, "estado").isEmpty() ? lead.state : text(in, "estado");
                JsonObject hours = content.getAsJsonObject("horarios");
                String key = hours.has(state.toUpperCase(Locale.ROOT)) ? state.toUpperCase(Locale.ROOT) : "*";
                return ok(with(result("00", "Sucesso."), "horario", hours.get(key)));
            }
            case "token": {
                if (text(in, "token").isEmpty()) return ok(result("01", "Token de notificação vazio."));
                lead.pushToken = text(in, "token");
                return ok(result("00", "Token registrado."));
            }
            case "get-curso": {
                JsonArray progress = new JsonArray();
                lead.courses.forEach((course, card) -> {
                    JsonObject p = new JsonObject();
                    p.addProperty("id_curso", course);
                    p.addProperty("cod_lead", lead.code);
                    p.addProperty("last_card", card);
                    progress.add(p);
                });
                JsonObject out = with(result("00", "Sucesso."), "cards", training.get("cards"));
                return ok(with(with(out, "cards_conteudo", training.get("cards_conteudo")), "cards_prospect", progress));
            }
            case "set-curso": return setCourse(lead, in);
            case "telefone": {
                if (text(in, "telefone").isEmpty()) return ok(result("01", "Informe o novo telefone."));
                lead.phone = text(in, "telefone");
                return ok(result("00", "Telefone alterado."));
            }
            case "perfil": {
                leads.remove(lead.code);
                tokens.values().removeIf(l -> l == lead);
                return ok(result("00", "Perfil excluído."));
            }
            default: return json(404, result("04", "Caminho desconhecido: " + name));
        }
    }

    private Reply sms(JsonObject in) {
        String phone = text(in, "telefone");
        if (phone.isEmpty()) return ok(result("01", "Informe o telefone."));
        String code = String.format(Locale.ROOT, "%03d", random.nextInt(1000));
        pendingCodes.put(phone, code);
        lastCodes.put(phone, code);
        // No SMS carrier here: the code goes to the log.
        System.out.println("[backend] SMS para " + phone + ": código " + code);
        return ok(result("00", "SMS enviado."));
    }

    private Reply login(Headers headers, JsonObject in) {
        String basic = "Basic " + Base64.getEncoder().encodeToString(
                (text(credentials, "user") + ":" + text(credentials, "password")).getBytes(UTF_8));
        if (!basic.equals(headers.getFirst("AuthorizationServer"))) return json(401, result("99", "Credenciais do aplicativo inválidas."));
        String phone = text(in, "telefone");
        String code = pendingCodes.get(phone);
        if (code == null || !code.equals(text(in, "codigo"))) return json(400, result("02", "Código SMS inválido."));
        pendingCodes.remove(phone);
        Lead lead = null;
        for (Lead l : leads.values()) {
            if (l.phone.equals(phone)) lead = l;
        }
        if (lead == null) {
            lead = new Lead(String.format(Locale.ROOT, "%010d", ++leadCount), phone);
            leads.put(lead.code, lead);
        }
        // The app sends the city and the state it keeps (IdentificationFragment) as token_ativo/token_inativo.
        if (!text(in, "token_ativo").isEmpty()) lead.city = text(in, "token_ativo");
        if (!text(in, "token_inativo").isEmpty()) lead.state = text(in, "token_inativo");
        String token = UUID.randomUUID().toString();
        tokens.put(token, lead);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", token);
        out.addProperty("token_type", "Bearer");
        out.addProperty("expires_in", 3600);
        out.addProperty("codLead", lead.code);
        return ok(out);
    }

    private Reply newCity(JsonObject in) {
        if (text(in, "cidade").isEmpty()) return ok(result("01", "Informe o nome da cidade."));
        citySuggestions.add(in);
        System.out.println("[backend] cidade sugerida: " + text(in, "cidade") + "/" + text(in, "estado"));
        return ok(result("00", "Sugestão registrada."));
    }

    private Reply email(JsonObject in) {
        JsonArray to = in.has("destinatarios") && in.get("destinatarios").isJsonArray() ? in.getAsJsonArray("destinatarios") : new JsonArray();
        if (to.size() == 0) return ok(result("01", "Informe o destinatário."));
        emails.add(in);
        System.out.println("[backend] e-mail de " + text(in, "remetente") + " para " + to + ": " + text(in, "assunto"));
        return ok(result("00", "E-mail enviado."));
    }

    /** Records the answers; each answered sub-item and its item turn AG (waiting for review). */
    private Reply form(Lead lead, JsonObject in) {
        JsonArray forms = in.has("forms") && in.get("forms").isJsonArray() ? in.getAsJsonArray("forms") : new JsonArray();
        if (forms.size() == 0) return ok(result("01", "Nenhuma resposta enviada."));
        for (JsonElement e : forms) {
            if (subItem(text(e.getAsJsonObject(), "subitem")) == null) return ok(result("02", "Subitem desconhecido: " + text(e.getAsJsonObject(), "subitem")));
        }
        for (JsonElement e : forms) {
            JsonObject sub = subItem(text(e.getAsJsonObject(), "subitem"));
            String key = text(sub, "subitem");
            lead.answers.put(key, text(e.getAsJsonObject(), "valor"));
            lead.status.put(key, "AG");
            lead.status.put(text(sub, "item"), "AG");
        }
        return ok(with(result("00", "Respostas recebidas."), "cod_lead", new JsonPrimitive(lead.code)));
    }

    private Reply setCourse(Lead lead, JsonObject in) {
        String course = text(in, "id_curso");
        for (JsonElement e : training.getAsJsonArray("cards")) {
            if (!text(e.getAsJsonObject(), "id_curso").equals(course)) continue;
            String card = text(in, "last_card");
            int cards = Integer.parseInt(text(e.getAsJsonObject(), "qtde_card"));
            if (!card.matches("\\d+") || Integer.parseInt(card) >= cards) return ok(result("02", "Cartão inválido: " + card));
            lead.courses.put(course, card);
            return ok(result("00", "Progresso registrado."));
        }
        return ok(result("01", "Curso desconhecido: " + course));
    }

    /** The checklist, with this lead's status per item and answer/status per sub-item. */
    private JsonObject checklistOf(Lead lead) {
        JsonArray items = new JsonArray();
        for (JsonElement e : checklist.getAsJsonArray("itens")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("status", lead.status(text(item, "item")));
            items.add(item);
        }
        JsonArray subItems = new JsonArray();
        for (JsonElement e : checklist.getAsJsonArray("subitens")) {
            JsonObject sub = e.getAsJsonObject().deepCopy();
            sub.addProperty("value", lead.answers.getOrDefault(text(sub, "subitem"), ""));
            sub.addProperty("status", lead.status(text(sub, "subitem")));
            subItems.add(sub);
        }
        JsonObject out = with(result("00", "Sucesso."), "itens", items);
        return with(with(out, "subitens", subItems), "respostas", checklist.get("respostas"));
    }

    /** app.soap.response.ProspectDossier: item statuses per list, sent photos, answers and the step head. */
    private JsonObject dossier(Lead lead) {
        JsonObject out = result("00", "Sucesso.");
        for (String list : LISTS) out.add(list, new JsonArray());
        for (JsonElement e : checklist.getAsJsonArray("itens")) {
            JsonObject item = e.getAsJsonObject();
            String id = text(item, "item");
            JsonObject s = new JsonObject();
            s.addProperty("item", id);
            s.addProperty("etapa", text(item, "etapa"));
            s.addProperty("descricao", text(item, "titulo"));
            s.addProperty("status", lead.status(id));
            int n = 0;
            for (JsonElement se : checklist.getAsJsonArray("subitens")) {
                String key = text(se.getAsJsonObject(), "subitem");
                if (n == 4 || !id.equals(text(se.getAsJsonObject(), "item")) || !"PHOTO".equals(text(se.getAsJsonObject(), "tipo_componente"))
                        || !lead.answers.containsKey(key)) continue;
                n++;
                s.addProperty("chave" + n, key);
                s.addProperty("foto" + n, lead.answers.get(key));
                s.addProperty("st_ft" + n, lead.status(key));
                s.addProperty("desc_ft" + n, lead.reasons.getOrDefault(key, ""));
            }
            if (out.has(text(item, "lista"))) out.getAsJsonArray(text(item, "lista")).add(s);
        }
        JsonArray forms = new JsonArray();
        lead.answers.forEach((key, value) -> {
            JsonObject a = new JsonObject();
            a.addProperty("subitem", key);
            a.addProperty("valor", value);
            forms.add(a);
        });
        out.add("forms", forms);
        JsonObject head = new JsonObject();
        boolean allApproved = true;
        for (String[] step : STEPS) {
            String status = stepStatus(lead, step[0]);
            allApproved &= status.equals("AP");
            head.addProperty("status_" + step[1], status);
            head.addProperty("mtv_" + step[1], lead.reasons.getOrDefault(step[0], ""));
            head.addProperty("inf_" + step[1], lead.reasons.getOrDefault(step[0], ""));
        }
        head.addProperty("libera_obra", stepStatus(lead, "DOCUMENTO").equals("AP") ? "X" : "");
        head.addProperty("st_prospect", allApproved ? "AP" : "");
        JsonArray heads = new JsonArray();
        heads.add(head);
        out.add("head", heads);
        return out;
    }

    /**
     * An operator's status for the whole step wins; otherwise from its items: RE when one is
     * reproved, AP when all are approved, AG when all were sent, PE while some are pending, and ""
     * (not open yet) for a step other than the form with nothing sent.
     */
    private String stepStatus(Lead lead, String step) {
        if (lead.status.containsKey(step)) return lead.status.get(step);
        List<String> statuses = new ArrayList<>();
        for (JsonElement e : checklist.getAsJsonArray("itens")) {
            if (step.equals(text(e.getAsJsonObject(), "etapa"))) statuses.add(lead.status(text(e.getAsJsonObject(), "item")));
        }
        if (statuses.contains("RE")) return "RE";
        if (!statuses.isEmpty() && statuses.stream().allMatch("AP"::equals)) return "AP";
        if (!statuses.isEmpty() && !statuses.contains("PE")) return "AG";
        return step.equals("FORMULARIO") || statuses.stream().anyMatch(s -> !s.equals("PE")) ? "PE" : "";
    }

    /** The CEP SOAP service (AutenticaClienteXml; see com.evdelin.zalderio.PostalCodeService). */
    private Reply postalCode(String xml) {
        Matcher m = Pattern.compile("<(?:\\w+:)?cep>([^<]*)</(?:\\w+:)?cep>").matcher(xml);
        String digits = m.find() ? m.group(1).replaceAll("\\D", "") : "";
        JsonObject address = !digits.isEmpty() && cep.has(digits) ? cep.getAsJsonObject(digits) : null;
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><AutenticaClienteXmlResponse xmlns=\"http://tempuri.org/\"><AutenticaClienteXmlResult><ListaEnderecoCEP><EnderecoCEP>");
        if (address == null) {
            x.append(element("IDRESULTADO", "001")).append(element("RESULTADO", "CEP não encontrado"));
        } else {
            x.append(element("IDRESULTADO", "002")).append(element("RESULTADO", "CEP encontrado")).append(element("CHAVE", "1"))
                    .append(element("CEP", digits)).append(element("CEPMIN", digits));
            for (Map.Entry<String, JsonElement> e : address.entrySet()) x.append(element(e.getKey(), e.getValue().getAsString()));
        }
        x.append("</EnderecoCEP></ListaEnderecoCEP></AutenticaClienteXmlResult></AutenticaClienteXmlResponse></soap:Body></soap:Envelope>");
        return new Reply(200, "text/xml; charset=utf-8", x.toString().getBytes(UTF_8));
    }

    /** Photo upload (see com.google.firebase.storage.FirebaseStorage): keeps the bytes, answers their URL. */
    private Reply upload(String path, String type, byte[] body) {
        if (path == null || path.isEmpty() || body.length == 0) return json(400, result("01", "Informe o caminho e o arquivo."));
        files.put(path, body);
        fileTypes.put(path, type == null ? "application/octet-stream" : type);
        JsonObject out = new JsonObject();
        out.addProperty("downloadUrl", base + "/storage/files/" + URLEncoder.encode(path, UTF_8).replace("+", "%20").replace("%2F", "/"));
        return json(200, out);
    }

    /** The operator console the tests' handle (ProspectBackend) uses. */
    private Reply console(String call, Map<String, String> query, JsonObject in) {
        switch (call) {
            case "GET /backend/sms": {
                JsonObject out = new JsonObject();
                String code = lastCodes.get(query.getOrDefault("telefone", ""));
                if (code != null) out.addProperty("codigo", code);
                return json(200, out);
            }
            case "GET /backend/requests": return json(200, received.deepCopy());
            case "DELETE /backend/requests": {
                received = new JsonArray();
                return json(200, new JsonObject());
            }
            case "POST /backend/review": {
                Lead lead = leads.get(text(in, "cod_lead"));
                if (lead == null) return json(404, result("04", "Lead desconhecido."));
                lead.status.put(text(in, "chave"), text(in, "status"));
                lead.reasons.put(text(in, "chave"), text(in, "motivo"));
                return json(200, result("00", "Revisado."));
            }
            default: return json(404, result("04", "Caminho desconhecido: " + call));
        }
    }

    private void record(HttpExchange ex, String path, byte[] body) {
        JsonObject r = new JsonObject();
        r.addProperty("method", ex.getRequestMethod());
        r.addProperty("path", path);
        JsonObject headers = new JsonObject();
        ex.getRequestHeaders().forEach((name, values) -> headers.addProperty(name.toLowerCase(Locale.ROOT), values.isEmpty() ? "" : values.get(0)));
        r.add("headers", headers);
        r.addProperty("body", new String(body, UTF_8));
        received.add(r);
    }

    private JsonObject subItem(String id) {
        for (JsonElement e : checklist.getAsJsonArray("subitens")) {
            if (text(e.getAsJsonObject(), "subitem").equalsIgnoreCase(id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray ofStep(JsonArray all, String step) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (text(e.getAsJsonObject(), "etapa").equals(step)) out.add(e);
        }
        return out;
    }

    private static JsonObject result(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("cod_retorno", code);
        o.addProperty("msg_retorno", message);
        o.addProperty("msg_solucao", code.equals("00") ? "" : "Confira os dados enviados e tente novamente.");
        return o;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value == null ? JsonNull.INSTANCE : value);
        return o;
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString().trim() : "";
    }

    private static String element(String name, String value) {
        return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
    }

    private static Reply ok(JsonObject body) {
        return json(200, body);
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(UTF_8));
    }

    private static JsonObject parse(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return map;
    }

    private static JsonObject read(Path data, String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name), UTF_8)).getAsJsonObject();
    }
}
