// Stands in for the party app's PHP backend (…/app_v2_prod/index.php/), which can't be reached from here.
package com.telrevia.boot2.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The backend in-process on a free loopback port: every path of ApiServices, answered from a store
 * seeded from stubs/backend/data.json, which also keeps what the app posts. "{base}" in the data
 * becomes url() in each reply, "{today}" becomes today's date at load. Tests read the store.
 */
public class StubBackend {

    private static final String PREFIX = "/app_v2_prod/index.php/";
    private static final String DATA_FILE = "stubs/backend/data.json";
    // a 1x1 PNG, served for every media/ image
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    // the ftyp box of an MP4, served for every media/*.mp4
    private static final byte[] MP4 = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'm', 'p', '4', '1'};

    /** Seed data plus everything posted: one JSON array per table (members, votes, reservations…). */
    public final JsonObject store;
    private final HttpServer mServer;

    private StubBackend(JsonObject store, HttpServer server) {
        this.store = store;
        this.mServer = server;
    }

    public static StubBackend start() {
        try {
            String data = new String(Files.readAllBytes(Paths.get(DATA_FILE)), UTF_8).replace("{today}", today());
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            StubBackend stub = new StubBackend(new JsonParser().parse(data).getAsJsonObject(), server);
            server.createContext(PREFIX, stub::handle);
            server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The named table of the store (created empty when missing). */
    public JsonArray table(String name) {
        synchronized (store) {
            if (!store.has(name)) store.add(name, new JsonArray());
            return store.getAsJsonArray(name);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        // the path comes decoded, so "profilejoinus/login%20" arrives with a space to trim
        String path = ex.getRequestURI().getPath().substring(PREFIX.length()).trim();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("media/")) {
            boolean video = path.endsWith(".mp4");
            send(ex, 200, video ? "video/mp4" : "image/png", video ? MP4 : PNG);
            return;
        }
        Map<String, String> f = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) multipart(type, body, f);
        else form(new String(body, UTF_8), f);
        if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), f);
        JsonElement reply;
        try {
            synchronized (store) {
                reply = answer(path, f);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", "{\"message\":\"server error\"}".getBytes(UTF_8));
            return;
        }
        if (reply == null) send(ex, 404, "application/json", "{\"message\":\"no such path\"}".getBytes(UTF_8));
        else send(ex, 200, "application/json", reply.toString().replace("{base}", url()).getBytes(UTF_8));
    }

    private JsonElement answer(String path, Map<String, String> f) {
        switch (path) {
            case "title": return wrap("title_data", table("title"));
            case "volunteerfield": return wrap("volunteerfield_data", table("volunteerfield"));
            case "ngstates": return wrap("state_data", table("ngstates"));
            case "nglga": {
                JsonObject state = find("ngstates", "statename", f.get("statename"));
                return wrap("nglga_data", where("nglga", e -> state != null && str(e, "statecode").equals(str(state, "statecode"))));
            }
            case "Ngward": return wrap("nglga_data", where("ngward", e -> str(e, "LGACode").equals(f.get("LGACode"))));
            case "AdminImeiNumber": return wrap("imei_list", table("admin_devices"));
            case "applicationparameters": return wrap("applicationparameters_data", store.get("applicationparameters"));
            case "policy/get_pdf_url": {
                JsonObject o = rest("success");
                o.add("pdf_url", store.get("pdf_url"));
                return o;
            }
            case "AddBar": return wrap("add_bar", table("addbar"));
            case "policy": return wrap("policy_data", table("policy"));
            case "policy/getcomment": return wrap("policy_comment", where("policy_comment", e -> str(e, "sortid").equals(f.get("sortid"))));
            case "policy/postComment": {
                JsonObject m = find("members", "acctno", f.get("acctno"));
                if (m == null) return general("Please login to comment");
                table("policy_comment").add(row("id", String.valueOf(table("policy_comment").size() + 1), "sortid", f.get("sortid"),
                        "commenttxt", f.get("commenttxt"), "postedby", name(m), "commentdate", now()));
                return general("Your comment has been posted");
            }
            case "ourteam/get_list": {
                JsonObject o = new JsonObject();
                for (String t : new String[]{"ourteam_data", "Candidate_data", "Officers_model"}) o.add(t, table(t));
                return o;
            }
            // the app's council list is Candidate_data (OurTeamModel.councilData), its team list ourteam_data
            case "ourteam/get_detail": return orEmpty(find("ourteam_data", "ID", f.get("id")));
            case "ourteam/get_council_detail": return orEmpty(find("Candidate_data", "ID", f.get("id")));
            case "ourteam/get_officer_detail": return orEmpty(find("Officers_model", "ID", f.get("id")));
            case "video": return wrap("video_data", table("video"));
            case "photogallery": return wrap("photogallery_data", table("photogallery"));
            case "profilejoinus/insert": return register(f);
            case "profilejoinus/login": return login(f);
            case "profilejoinus/": return wrap("profilejoinus_data", profile(find("members", "acctno", f.get("acctno"))));
            case "profilejoinus/updateProfile":
            case "profilejoinus/updateStateProfile": return update(f);
            case "profilejoinus/get_user_detail_for_volunteer":
                return profile(find("members", "acctno", f.get("acctno")));
            case "profilejoinus/want_to_like": {
                JsonObject m = find("members", "acctno", f.get("id"));
                if (m == null) return rest("No such member");
                if (str(m, "is_liked").equals("1")) return rest("You have already liked");
                m.addProperty("is_liked", "1");
                JsonObject params = store.getAsJsonObject("applicationparameters");
                params.addProperty("total_likes", params.get("total_likes").getAsInt() + 1);
                return rest("success");
            }
            case "profilejoinus/want_to_vote": {
                JsonObject m = find("members", "acctno", f.get("id"));
                if (m == null) return rest("No such member");
                m.addProperty("is_voted", "1");
                return rest("success");
            }
            case "Volunteer/insert":
                table("volunteers").add(row(f));
                return rest("success");
            case "Volunteerpmt/insert":
                table("volunteerpmt").add(row(f));
                return rest("success");
            case "Profilejoinus/login_vote": return voteLogin(find("members", "email", f.get("email")), "acctno", f);
            case "AdminVoteLogin/login_vote": return voteLogin(find("admins", "email", f.get("email")), "account_no", f);
            case "ballotlike":
            case "Ballotlike": return wrap("ballotlike_data", store.get("ballotlike"));
            case "BallotGroupParameter/get_position": {
                // loca_gov is the LGA code (an LGA name works too)
                JsonObject lga = find("nglga", "lganame", f.get("loca_gov"));
                String code = lga == null ? f.get("loca_gov") : str(lga, "lgacode");
                return wrap("response", where("elections", e -> str(e, "lga_code").equals(code)));
            }
            case "Ballotvote/check_vote": {
                boolean voted = voted(f.get("electionno"), f.get("account_no"));
                JsonObject r = new JsonObject();
                r.addProperty("is_voted", voted ? 1 : 0);
                r.addProperty("message", voted ? "You have already voted in this election" : "You can vote in this election");
                return wrap("response", r);
            }
            case "Ballotpoll/get_candidate_list": return wrap("candidate_list", where("candidates", e -> str(e, "electionno").equals(f.get("electionno"))));
            case "ballotvote/cast_vote": return castVote(f);
            case "applicationparameters/aboutus": {
                JsonObject o = new JsonObject();
                o.add("aboutus", table("aboutus"));
                o.add("aboutus_philosophy", table("aboutus_philosophy"));
                return o;
            }
            case "faq/get_list_with_ans": return table("faq");
            case "faq/get_detail": return orEmpty(find("faq", "ID", f.get("id")));
            case "ebanner": return wrap("ebanner_data", table("ebanner"));
            case "OnlineTool": return wrap("online_tool", table("online_tool"));
            case "donate": return table("donate");
            case "event": return wrap("event_data", table("event"));
            case "event/get_list_current_date": return wrap("event_data", where("event", e -> str(e, "starttime").startsWith(today())));
            case "event/get_list_by_date": {
                // yyyy/MM/dd, or a whole start time "yyyy-MM-dd HH:mm:ss"
                String day = f.getOrDefault("date", "").trim().replace('/', '-');
                String d = day.length() > 10 ? day.substring(0, 10) : day;
                return wrap("event_data", where("event", e -> !d.isEmpty() && str(e, "starttime").startsWith(d)));
            }
            case "event/get_data_by_keyword": {
                String key = f.getOrDefault("key", "").toLowerCase(Locale.ROOT);
                return wrap("event_data", where("event", e -> (str(e, "title") + "\n" + str(e, "description")).toLowerCase(Locale.ROOT).contains(key)));
            }
            case "EventTransaction/reservation": return reserve(f);
            case "EventTransaction/getPass": return pass(f);
            case "Alert/get_notification_list": return table("notification");
            case "Comment": return wrap("feedback_data", table("comment"));
            case "Comment/postComment": {
                JsonObject m = find("members", "acctno", f.get("acctno"));
                if (m == null) return general("Please login to comment");
                table("comment").add(row("name", name(m), "entrydate", now(), "feedback", f.get("feedback"), "acctno", f.get("acctno")));
                return general("Your comment has been posted");
            }
            case "feedback/insert": {
                JsonObject entry = row(f);
                String image = f.getOrDefault("image", "");
                entry.remove("image");
                // the app URL-encodes its base64 JPEG (with line breaks) before posting it
                byte[] jpeg = image.isEmpty() ? new byte[0] : Base64.getMimeDecoder().decode(URLDecoder.decode(image, UTF_8));
                entry.addProperty("image_bytes", jpeg.length);
                table("feedback").add(entry);
                return row("message", "Thank you for your feedback");
            }
            case "helpdesk/insert":
                table("helpdesk").add(row(f));
                return rest("success");
            default: return null;
        }
    }

    private JsonElement register(Map<String, String> f) {
        if (f.getOrDefault("email", "").isEmpty() || f.getOrDefault("password", "").isEmpty()) return rest("Email and password are required");
        if (find("members", "email", f.get("email")) != null) return rest("This email is already a member");
        int acctno = 1000;
        for (JsonElement e : table("members")) acctno = Math.max(acctno, Integer.parseInt(str(e.getAsJsonObject(), "acctno")));
        JsonObject m = row(f);
        m.addProperty("acctno", String.valueOf(acctno + 1));
        m.addProperty("token_passkey", "false");
        m.addProperty("is_liked", "0");
        m.addProperty("is_voted", "0");
        table("members").add(m);
        JsonObject params = store.getAsJsonObject("applicationparameters");
        params.addProperty("join_counter", params.get("join_counter").getAsInt() + 1);
        return rest("success");
    }

    private JsonElement login(Map<String, String> f) {
        JsonObject m = find("members", "email", f.get("email"));
        JsonObject r = new JsonObject();
        if (m == null || !str(m, "password").equals(f.get("password"))) {
            r.addProperty("acctno", "");
            r.addProperty("is_liked", "0");
            r.addProperty("is_voted", "0");
            r.addProperty("message", "Email and password do not match");
            return wrap("response", r);
        }
        String clicked = f.getOrDefault("clicked_on", "");
        r.addProperty("acctno", str(m, "acctno"));
        r.addProperty("is_liked", str(m, "is_liked"));
        r.addProperty("is_voted", str(m, "is_voted"));
        r.addProperty("message", clicked.equals("0") && str(m, "is_liked").equals("1") ? "You have already liked Civic Alliance"
                : clicked.equals("1") && str(m, "is_voted").equals("1") ? "You have already voted" : "Login successful");
        return wrap("response", r);
    }

    private JsonElement update(Map<String, String> f) {
        JsonObject m = find("members", "acctno", f.get("acctno"));
        if (m == null) return general("No such member");
        String password = f.getOrDefault("password", "");
        if (!password.isEmpty() && !str(m, "password").equals(f.get("old_password"))) return general("Old password is incorrect");
        for (Map.Entry<String, String> e : f.entrySet()) {
            // an empty password keeps the old one; the account number and email stay
            if (e.getKey().equals("old_password") || e.getKey().equals("acctno") || e.getKey().equals("email")) continue;
            if (e.getKey().equals("password") && password.isEmpty()) continue;
            m.addProperty(e.getKey(), e.getValue());
        }
        return general("Profile updated successfully");
    }

    private JsonElement voteLogin(JsonObject who, String accountKey, Map<String, String> f) {
        JsonObject r = new JsonObject();
        boolean ok = who != null && str(who, "password").equals(f.get("password"))
                && !str(who, "token_passkey").equals("false") && str(who, "token_passkey").equals(f.get("token_passkey"));
        r.addProperty("status", ok ? 1 : 0);
        r.addProperty("is_liked", ok && str(who, "is_liked").equals("1") ? 1 : 0);
        r.addProperty("is_voted", ok && str(who, "is_voted").equals("1") ? 1 : 0);
        r.addProperty("account_no", ok ? str(who, accountKey) : "");
        r.addProperty("message", ok ? "Login successful" : "Email, password or passkey is wrong");
        r.addProperty("lga_code", ok ? str(who, "lga_code") : "");
        return wrap("response", r);
    }

    private JsonElement castVote(Map<String, String> f) {
        String election = f.get("electionno"), candidate = f.get("candidateno");
        JsonObject o = row("electionno", election, "electionname", f.get("electionname"), "electionposition", f.get("electionposition"),
                "candidateno", candidate, "candidatename", f.get("candidatename"));
        JsonObject e = find("elections", "election_code", election);
        String refusal = e == null ? "No such election" : !str(e, "status").equals("1") ? "This election is closed"
                : voted(election, f.get("account_no")) ? "You have already voted in this election" : null;
        if (refusal == null) {
            JsonObject vote = row(f);
            vote.addProperty("votedate", now());
            table("votes").add(vote);
        }
        int count = where("votes", v -> str(v, "electionno").equals(election) && str(v, "candidateno").equals(candidate)).size();
        o.addProperty("votecount", count);
        o.addProperty("status", refusal == null ? 1 : 0);
        o.addProperty("message", refusal == null ? "Your vote has been cast" : refusal);
        return o;
    }

    private JsonElement reserve(Map<String, String> f) {
        JsonObject e = find("event", "eventno", f.get("eventno"));
        JsonObject m = find("members", "acctno", f.get("acctno"));
        String message;
        if (e == null || m == null) message = e == null ? "No such event" : "Please login to reserve a seat";
        else if (reservation(f) != null) message = "You have already reserved a seat";
        else if (Integer.parseInt(str(e, "reserved")) >= Integer.parseInt(str(e, "reservation"))) message = "No seats left";
        else {
            e.addProperty("reserved", String.valueOf(Integer.parseInt(str(e, "reserved")) + 1));
            table("reservations").add(row("eventno", f.get("eventno"), "acctno", f.get("acctno"),
                    "pass_no", "P" + f.get("eventno") + "-" + f.get("acctno"), "reservation_date", now()));
            message = "Your seat is reserved";
        }
        return row("message", message);
    }

    private JsonElement pass(Map<String, String> f) {
        JsonObject r = reservation(f);
        return row("message", r == null ? "Please reserve a seat first" : "Your pass: " + str(r, "pass_no"));
    }

    private JsonObject reservation(Map<String, String> f) {
        JsonArray r = where("reservations", v -> str(v, "eventno").equals(f.get("eventno")) && str(v, "acctno").equals(f.get("acctno")));
        return r.size() == 0 ? null : r.get(0).getAsJsonObject();
    }

    private boolean voted(String election, String account) {
        return where("votes", v -> str(v, "electionno").equals(election) && str(v, "account_no").equals(account)).size() > 0;
    }

    /** The profile fields of a member (all but the password). */
    private static JsonObject profile(JsonObject m) {
        JsonObject p = m == null ? new JsonObject() : m.deepCopy();
        p.remove("password");
        return p;
    }

    // ---- small JSON helpers ----

    private JsonObject find(String table, String key, String value) {
        JsonArray r = where(table, e -> str(e, key).equals(value));
        return r.size() == 0 ? null : r.get(0).getAsJsonObject();
    }

    private JsonArray where(String table, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(table)) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonElement orEmpty(JsonObject o) {
        return o == null ? new JsonObject() : o;
    }

    private static JsonObject rest(String response) {
        return row("response", response);
    }

    private static JsonObject general(String message) {
        return wrap("response", row("message", message));
    }

    private static JsonObject row(Map<String, String> f) {
        JsonObject o = new JsonObject();
        f.forEach(o::addProperty);
        return o;
    }

    private static JsonObject row(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    private static String name(JsonObject m) {
        return (str(m, "firstname") + " " + str(m, "surname")).trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    // ---- request bodies ----

    /** application/x-www-form-urlencoded (also a query string), UTF-8. */
    private static void form(String text, Map<String, String> f) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** multipart/form-data: text parts into f; a file part as base64 under its name, plus name_filename and name_size. */
    private static void multipart(String type, byte[] body, Map<String, String> f) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) return;
        // ISO-8859-1 maps each byte to one char, so string offsets are byte offsets
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find() || part.length() < split + 6) continue;
            byte[] data = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1); // drop the CRLF before the boundary
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (!file.find()) {
                f.put(name.group(1), new String(data, UTF_8));
            } else {
                f.put(name.group(1), Base64.getEncoder().encodeToString(data));
                f.put(name.group(1) + "_filename", file.group(1));
                f.put(name.group(1) + "_size", String.valueOf(data.length));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
