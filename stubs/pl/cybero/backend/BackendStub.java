// Stand-in for the app's REST backend: a small in-memory server for local runs and tests.
// It is not the real backend; it only follows the endpoints and JSON shapes of ApiService.
package pl.cybero.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Users, tokens and event profiles live in memory. Events come from a JSON file read once at start:
 * an array of objects in the app's Event shape (id, name, date "yyyy-MM-dd HH:mm:ss", city, place,
 * description, lastCall, image, latitude, longitude, signup_date_start, signup_date_end,
 * patron_name, patron_phone) plus an optional "capacity". They are served as stored, with a
 * computed "isFull". Run on its own with the arguments: port, events file.
 */
public class BackendStub {

    /** Not defined in ApiCodes (4009 to 4011 are free): resignation refused, event starts within 48 h. */
    public static final int ERROR_CODE_TOO_LATE_TO_UNREGISTER = 4010;

    private static final long UNREGISTER_LIMIT_MS = 48L * 60 * 60 * 1000;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern CONTRACT_ID = Pattern.compile("\\d{4,6}");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9][0-9 -]*");
    private static final Pattern PROFILES = Pattern.compile("api/events/(\\d+)/profiles");
    private static final Pattern PROFILE = Pattern.compile("api/events/(\\d+)/profiles/(\\d+)");

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, EventRec> events = new LinkedHashMap<Integer, EventRec>();
    private final Map<String, UserRec> usersByEmail = new LinkedHashMap<String, UserRec>();
    private final Map<String, UserRec> usersByToken = new LinkedHashMap<String, UserRec>();
    private final List<ProfileRec> profiles = new ArrayList<ProfileRec>();
    private int nextUserId = 1;
    private int nextProfileId = 1;
    private HttpServer server;
    private ExecutorService executor;

    /** An event as stored in the file, with the parts the server computes on. */
    private static class EventRec {
        JsonObject json;
        Date date;
        Integer capacity;
    }

    /** Serialized as the app's User; transient fields stay on the server. */
    private static class UserRec {
        int id;
        transient String password;
        transient String registrationId;
        String first_name;
        String last_name;
        String phone_number;
        String username;
        String profile_image_url;
        String contract_id;
        boolean notification_push;
        boolean notification_sms;
        boolean notification_mail;
    }

    /** Serialized as the app's Profile; also the body of a sign-to-event request. */
    private static class ProfileRec {
        int id;
        @SerializedName("first_name") String firstName;
        @SerializedName("last_name") String lastName;
        String pesel;
        @SerializedName("mass_event_number") String massEventNumber;
        @SerializedName("mass_event_owner") String massEventOwner;
        @SerializedName("pof_number") String pofNumber;
        @SerializedName("reserve_list") Boolean reserveList;
        @SerializedName("event") int eventId;
        @SerializedName("user") int userId;
    }

    private static class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Thrown for an error answer {"code": code, "error": message} with the given HTTP status. */
    private static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public static BackendStub start(String host, int port, Path eventsFile) throws IOException {
        BackendStub stub = new BackendStub();
        stub.loadEvents(eventsFile);
        stub.server = HttpServer.create(new InetSocketAddress(host, port), 0);
        stub.executor = Executors.newCachedThreadPool();
        stub.server.setExecutor(stub.executor);
        stub.server.createContext("/", stub::exchange);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/events.json");
        BackendStub stub = start("127.0.0.1", port, file);
        System.out.println("Backend stand-in at " + stub.getBaseUrl() + " with events from " + file);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Seeds a user directly, skipping validation; the email is also the username. */
    public synchronized void addUser(String email, String password, String firstName, String lastName,
                                     String contractId, String phone) {
        UserRec user = new UserRec();
        user.id = nextUserId++;
        user.username = email.trim();
        user.password = password;
        user.first_name = firstName;
        user.last_name = lastName;
        user.contract_id = contractId;
        user.phone_number = phone;
        usersByEmail.put(key(email), user);
    }

    private void loadEvents(Path file) throws IOException {
        Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8);
        try {
            JsonArray array = JsonParser.parseReader(reader).getAsJsonArray();
            for (JsonElement element : array) {
                EventRec event = new EventRec();
                event.json = element.getAsJsonObject();
                event.date = gson.fromJson(event.json.get("date"), Date.class);
                JsonElement capacity = event.json.get("capacity");
                event.capacity = capacity == null || capacity.isJsonNull() ? null : capacity.getAsInt();
                events.put(event.json.get("id").getAsInt(), event);
            }
        } finally {
            reader.close();
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            reply = handle(ex.getRequestMethod(), path, ex.getRequestHeaders().getFirst("Authorization"),
                    readBody(ex.getRequestBody()));
        } catch (ApiError e) {
            reply = error(e);
        } catch (JsonParseException | IllegalStateException | ClassCastException | UnsupportedOperationException e) {
            reply = error(new ApiError(400, 4001, "Malformed JSON body"));
        } catch (RuntimeException e) {
            reply = error(new ApiError(500, 500, "Internal error: " + e));
        }
        byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private synchronized Reply handle(String method, String path, String auth, String body) {
        Matcher oneProfile = PROFILE.matcher(path);
        Matcher eventProfiles = PROFILES.matcher(path);
        boolean isOneProfile = oneProfile.matches();
        boolean isEventProfiles = eventProfiles.matches();
        if (path.equals("api/signup")) {
            requireMethod(method, "POST");
            return signup(gson.fromJson(body, JsonObject.class));
        } else if (path.equals("api/login")) {
            requireMethod(method, "POST");
            return login(gson.fromJson(body, JsonObject.class));
        } else if (!path.equals("api/user") && !path.equals("api/events") && !path.equals("api/user/events")
                && !path.equals("api/userUpdate") && !isOneProfile && !isEventProfiles) {
            throw new ApiError(404, 404, "Unknown path: /" + path);
        }
        UserRec user = auth == null || !auth.startsWith("Token ") ? null : usersByToken.get(auth.substring(6));
        if (user == null) {
            throw new ApiError(401, 4403, "Authentication credentials were not provided or are invalid");
        }
        if (path.equals("api/user")) {
            requireMethod(method, "GET");
            return ok(loginResponse(2001, auth.substring(6), user));
        } else if (path.equals("api/events")) {
            requireMethod(method, "GET");
            JsonArray result = new JsonArray();
            for (Map.Entry<Integer, EventRec> entry : events.entrySet()) {
                JsonObject json = entry.getValue().json.deepCopy();
                json.addProperty("isFull", isFull(entry.getKey()));
                result.add(json);
            }
            return ok(result);
        } else if (path.equals("api/user/events")) {
            requireMethod(method, "GET");
            List<ProfileRec> own = new ArrayList<ProfileRec>();
            for (ProfileRec p : profiles) {
                if (p.userId == user.id) {
                    own.add(p);
                }
            }
            return ok(own);
        } else if (path.equals("api/userUpdate")) {
            requireMethod(method, "POST");
            return updateUser(user, gson.fromJson(body, JsonObject.class));
        } else if (isEventProfiles) {
            requireMethod(method, "POST");
            return signToEvent(user, Integer.parseInt(eventProfiles.group(1)), gson.fromJson(body, ProfileRec.class));
        } else {
            requireMethod(method, "DELETE");
            return unregister(user, Integer.parseInt(oneProfile.group(1)), Integer.parseInt(oneProfile.group(2)));
        }
    }

    private Reply signup(JsonObject req) {
        String email = str(req, "email");
        String phone = str(req, "phone_number");
        String contractId = str(req, "contract_id");
        if (email == null || str(req, "password") == null || str(req, "first_name") == null
                || str(req, "last_name") == null || contractId == null || phone == null) {
            throw new ApiError(400, 4001, "Registration data missing");
        }
        checkEmailAndPhone(email, phone);
        if (!CONTRACT_ID.matcher(contractId).matches()) {
            throw new ApiError(400, 4002, "Contract id must have 4 to 6 digits");
        }
        if (usersByEmail.containsKey(key(email))) {
            throw new ApiError(409, 4004, "User already exists");
        }
        addUser(email, str(req, "password"), str(req, "first_name"), str(req, "last_name"), contractId, phone);
        Map<String, Object> response = new LinkedHashMap<String, Object>();
        response.put("code", 2000);
        response.put("message", "User " + email.trim() + " created");
        return ok(response);
    }

    private Reply login(JsonObject req) {
        String email = str(req, "email");
        String password = str(req, "password");
        if (email == null || password == null) {
            throw new ApiError(400, 4001, "Email and password are required");
        }
        UserRec user = usersByEmail.get(key(email));
        if (user == null) {
            throw new ApiError(404, 4005, "User not found");
        }
        if (!user.password.equals(password)) {
            throw new ApiError(401, 4003, "Invalid credentials");
        }
        user.registrationId = str(req, "registration_id");
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        usersByToken.put(token.toString(), user);
        return ok(loginResponse(2001, token.toString(), user));
    }

    private Reply updateUser(UserRec user, JsonObject req) {
        String username = str(req, "username");
        String phone = str(req, "phone_number");
        if (username == null || phone == null) {
            throw new ApiError(400, 4001, "Username and phone number are required");
        }
        checkEmailAndPhone(username, phone);
        UserRec other = usersByEmail.get(key(username));
        if (other != null && other != user) {
            throw new ApiError(409, 4004, "User already exists");
        }
        usersByEmail.remove(key(user.username));
        usersByEmail.put(key(username), user);
        user.username = username.trim();
        user.phone_number = phone;
        user.profile_image_url = str(req, "profile_image_url");
        user.notification_mail = bool(req, "notification_mail");
        user.notification_sms = bool(req, "notification_sms");
        user.notification_push = bool(req, "notification_push");
        return ok(code(2000));
    }

    private Reply signToEvent(UserRec user, int eventId, ProfileRec req) {
        if (!events.containsKey(eventId)) {
            throw new ApiError(404, 4008, "Event not found");
        }
        if (req == null || isBlank(req.firstName) || isBlank(req.lastName)) {
            throw new ApiError(400, 4001, "first_name and last_name are required");
        }
        for (ProfileRec p : profiles) {
            if (p.userId == user.id && p.eventId == eventId) {
                throw new ApiError(409, 4007, "User already registered to this event");
            }
        }
        req.id = nextProfileId++;
        req.eventId = eventId;
        req.userId = user.id;
        req.reserveList = isFull(eventId);
        profiles.add(req);
        return ok(req);
    }

    private Reply unregister(UserRec user, int eventId, int profileId) {
        ProfileRec found = null;
        for (ProfileRec p : profiles) {
            if (p.id == profileId && p.eventId == eventId && p.userId == user.id) {
                found = p;
            }
        }
        if (found == null || !events.containsKey(eventId)) {
            throw new ApiError(404, 4008, "No such registration of this user");
        }
        Date date = events.get(eventId).date;
        if (date != null && date.getTime() - System.currentTimeMillis() < UNREGISTER_LIMIT_MS) {
            throw new ApiError(400, ERROR_CODE_TOO_LATE_TO_UNREGISTER,
                    "Cannot unregister less than 48 hours before the event");
        }
        profiles.remove(found);
        // A freed main-list place goes to the earliest profile on the reserve list.
        for (Iterator<ProfileRec> it = profiles.iterator(); it.hasNext() && !isFull(eventId); ) {
            ProfileRec p = it.next();
            if (p.eventId == eventId && Boolean.TRUE.equals(p.reserveList)) {
                p.reserveList = false;
            }
        }
        return ok(code(2003));
    }

    private boolean isFull(int eventId) {
        Integer capacity = events.get(eventId).capacity;
        if (capacity == null) {
            return false;
        }
        int taken = 0;
        for (ProfileRec p : profiles) {
            if (p.eventId == eventId && !Boolean.TRUE.equals(p.reserveList)) {
                taken++;
            }
        }
        return taken >= capacity;
    }

    private static void checkEmailAndPhone(String email, String phone) {
        if (!EMAIL.matcher(email.trim()).matches()) {
            throw new ApiError(400, 4000, "Email address not valid");
        }
        int digits = phone.replaceAll("\\D", "").length();
        if (!PHONE.matcher(phone.trim()).matches() || digits < 7 || digits > 15) {
            throw new ApiError(400, 4012, "Phone number not valid");
        }
    }

    private static void requireMethod(String method, String expected) {
        if (!expected.equals(method)) {
            throw new ApiError(405, 405, "Method " + method + " not allowed");
        }
    }

    private static Map<String, Object> loginResponse(int code, String token, UserRec user) {
        Map<String, Object> response = code(code);
        response.put("token", token);
        response.put("user", user);
        return response;
    }

    private static Map<String, Object> code(int code) {
        Map<String, Object> response = new LinkedHashMap<String, Object>();
        response.put("code", code);
        return response;
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Reply error(ApiError e) {
        Map<String, Object> body = code(e.code);
        body.put("error", e.getMessage());
        return new Reply(e.status, body);
    }

    /** A string field, or null when absent, JSON null or blank. */
    private static String str(JsonObject json, String name) {
        if (json == null) {
            throw new ApiError(400, 4001, "Request body missing");
        }
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() || isBlank(e.getAsString()) ? null : e.getAsString();
    }

    private static boolean bool(JsonObject json, String name) {
        JsonElement e = json.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
