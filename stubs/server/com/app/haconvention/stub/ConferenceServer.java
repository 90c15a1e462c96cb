package com.app.haconvention.stub;

// Stand-in for the conference server (CMS) that network/APIManager.java posts to. It listens on
// 127.0.0.1 only, answers every POST to its base URL in the app's wire format (request and answer
// are {"data":"<cipher>,<key>"}, encrypted with com.fourplay.aes.CryptoManager) and dispatches on
// the decrypted "action". Content comes from the JSON files of a data folder (stubs/server/data by
// default); what the app sends (sign-ups, feedback, votes, device registrations) is kept in memory
// and the answers are computed from it (vote counts, reference numbers, a repeated vote refused).
//
// Data folder: versions.json, days.json, landing.json, about.json, programmes.json, speakers.json,
// venues.json, accreditation.json, programme_book.json, material_library.json, voting.json and
// news.json. In every file the text {server} is replaced by the server's address, so image, PDF
// and website links point back here (GET answers 404). An event_date in days.json may be "today",
// "today+N" or "today-N": it is replaced by that date in dd-MM-yyyy when the day data is sent, and
// programmes take their event_date and event_day_display from the day with their event_day.
// Sessions in programmes.json name their speaker by _id; the server puts in the speaker object for
// the programme data and lists each speaker's sessions for the speaker data. voting.json lists the
// voting sessions with their first state ("not_started", "open" or "ended"), questions and votes
// already cast.
//
// Use from a test: ConferenceServer s = new ConferenceServer(dataDir); s.start();
// ApiClient.BASE_URL = s.url(); (before the app's first call). From a shell:
// java ... com.app.haconvention.stub.ConferenceServer [port] [data folder]

import com.fourplay.aes.CryptoManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConferenceServer {

    public enum VotingState {NOT_STARTED, OPEN, ENDED}

    public static final File DEFAULT_DATA = new File("stubs/server/data");

    private final File dataDir;
    private int port;
    private HttpServer server;

    private final Map<String, String> versions = new LinkedHashMap<>();
    private final Map<Integer, String> eventDates = new HashMap<>();
    private final Map<String, VotingState> votingStates = new LinkedHashMap<>();
    private final List<Map<String, String>> votes = new ArrayList<>();
    private final List<Map<String, String>> signUps = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<Map<String, String>> devices = new ArrayList<>();
    private final List<String> actions = new ArrayList<>();
    private boolean newsCleared = false;
    private final Map<String, String> refused = new HashMap<>();

    public ConferenceServer() {
        this(DEFAULT_DATA, 0);
    }

    public ConferenceServer(File dataDir) {
        this(dataDir, 0);
    }

    /**
     * Port 0 takes a free port at the first start; later starts keep it, so url() stays valid.
     */
    public ConferenceServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.port = port;
        for (JsonElement e : read("versions.json").getAsJsonArray()) {
            versions.put(e.getAsJsonObject().get("versionKey").getAsString(), e.getAsJsonObject().get("versionValue").getAsString());
        }
        for (JsonElement e : read("voting.json").getAsJsonArray()) {
            JsonObject voting = e.getAsJsonObject();
            String session = voting.get("session").getAsString();
            votingStates.put(session, VotingState.valueOf(voting.get("state").getAsString().toUpperCase()));
            for (JsonElement v : voting.getAsJsonArray("votes")) {
                Map<String, String> vote = new LinkedHashMap<>();
                vote.put("device_id", v.getAsJsonObject().get("device_id").getAsString());
                vote.put("session_id", session);
                vote.put("answer", v.getAsJsonObject().get("answer").toString());
                votes.add(vote);
            }
        }
    }

    public synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        port = server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Closes the port: the app's calls then fail as with the server down. start() opens it again.
     */
    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    //region state for tests
    public synchronized void setVersion(String versionKey, String versionValue) {
        versions.put(versionKey, versionValue);
    }

    /**
     * eventDay 1..3; date is dd-MM-yyyy or "today", "today+N", "today-N".
     */
    public synchronized void setEventDate(int eventDay, String date) {
        eventDates.put(eventDay, date);
    }

    public synchronized void setVotingState(String sessionId, VotingState state) {
        votingStates.put(sessionId, state);
    }

    public synchronized VotingState getVotingState(String sessionId) {
        return votingStates.get(sessionId);
    }

    /**
     * From now on getLatestNews answers DataNotExist.
     */
    public synchronized void clearNews() {
        newsCleared = true;
    }

    /**
     * From now on the action answers status 0 with this errorType, or with none if it is null.
     */
    public synchronized void refuse(String action, String errorType) {
        refused.put(action, errorType);
    }

    /**
     * Each vote: device_id, session_id, answer (the JSON array the app sent). Votes from
     * voting.json come first.
     */
    public synchronized List<Map<String, String>> getVotes() {
        return new ArrayList<>(votes);
    }

    /**
     * Each sign-up: the request's device_id, beacon_id, username, corp_id, sign_up_time, and the
     * reference_no answered.
     */
    public synchronized List<Map<String, String>> getSignUps() {
        return new ArrayList<>(signUps);
    }

    /**
     * Each feedback: deviceId, username, feedbackTime, FeedbackJsonString.
     */
    public synchronized List<Map<String, String>> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The action of every request received, in order. */
    public synchronized List<String> getActions() {
        return new ArrayList<>(actions);
    }

    /**
     * Each registration: device_id, endpointArn.
     */
    public synchronized List<Map<String, String>> getDevices() {
        return new ArrayList<>(devices);
    }
    //endregion

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] body;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                code = 404;
                body = new byte[0];
            } else {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String[] data = JsonParser.parseString(text).getAsJsonObject().get("data").getAsString().split(",");
                JsonObject request = JsonParser.parseString(CryptoManager.INSTANCE.decryptData(data[0], data[1])).getAsJsonObject();
                Map<String, String> params = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : request.entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                }
                String key = String.valueOf(System.currentTimeMillis());
                JsonObject post = new JsonObject();
                post.addProperty("data", CryptoManager.INSTANCE.encryptData(answer(params).toString(), key) + "," + key);
                body = post.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject answer(Map<String, String> params) {
        String action = String.valueOf(params.get("action"));
        actions.add(action);
        if (refused.containsKey(action)) return error(refused.get(action), null);
        switch (action) {
            case "getVersionNumber": {
                JsonArray data = new JsonArray();
                for (Map.Entry<String, String> e : versions.entrySet()) {
                    JsonObject version = new JsonObject();
                    version.addProperty("versionKey", e.getKey());
                    version.addProperty("versionValue", e.getValue());
                    data.add(version);
                }
                return ok(data);
            }
            case "getDay": {
                JsonArray days = days();
                JsonObject data = new JsonObject();
                data.addProperty("day1", days.get(0).getAsJsonObject().get("event_date").getAsString());
                data.addProperty("day2", days.get(1).getAsJsonObject().get("event_date").getAsString());
                data.add("dayResult", days);
                return ok(data);
            }
            case "getLandingData":
                return ok(read("landing.json"));
            case "getAboutsData":
                return ok(read("about.json"));
            case "getProgrammeData":
                return ok(programmes());
            case "getSpeakerData":
                return ok(speakers());
            case "getVenue":
                return ok(read("venues.json"));
            case "getAccreditationData":
                return ok(read("accreditation.json"));
            case "getProgrammeBookData":
                return ok(read("programme_book.json"));
            case "getMaterialLibraryUrl":
                return ok(read("material_library.json"));
            case "getVotingData":
                return ok(votingData());
            case "getVotingPermission":
                return votingPermission(params.get("passcode"));
            case "getVotingResult":
                return votingResult(params.get("session_no"));
            case "sendVoting":
                return sendVoting(params);
            case "getLatestNews": {
                JsonArray news = read("news.json").getAsJsonArray();
                if (newsCleared || news.size() == 0) return error("DataNotExist", null);
                return ok(news);
            }
            case "sendSignUp": {
                Map<String, String> signUp = new LinkedHashMap<>(params);
                signUp.put("reference_no", String.format("SU%04d", signUps.size() + 1));
                signUps.add(signUp);
                JsonObject data = new JsonObject();
                data.addProperty("reference_no", signUp.get("reference_no"));
                return ok(data);
            }
            case "sendFeedback":
                try {
                    JsonParser.parseString(params.get("FeedbackJsonString")).getAsJsonArray();
                } catch (RuntimeException e) {
                    return error("DataNotValid", null);
                }
                feedbacks.add(new LinkedHashMap<>(params));
                return ok(null);
            case "registerDevice": {
                Map<String, String> device = new LinkedHashMap<>();
                device.put("device_id", params.get("device_id"));
                device.put("endpointArn", params.get("endpointArn"));
                devices.add(device);
                return ok(null);
            }
            default:
                return error("UnknownAction", null);
        }
    }

    //region computed content
    private JsonArray days() {
        JsonArray days = read("days.json").getAsJsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            String date = eventDates.getOrDefault(i + 1, day.get("event_date").getAsString());
            day.addProperty("event_date", resolveDate(date));
        }
        return days;
    }

    private static String resolveDate(String date) {
        if (!date.startsWith("today")) return date;
        Calendar calendar = Calendar.getInstance();
        if (date.length() > 5) {
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(date.substring(5).replace("+", "")));
        }
        return new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
    }

    /**
     * Programmes with event_date/event_day_display from the day data, and each session with its
     * programme _id and its speaker object (without the speaker's session list).
     */
    private JsonArray programmes() {
        Map<String, JsonObject> days = new HashMap<>();
        for (JsonElement e : days()) {
            days.put(e.getAsJsonObject().get("event_day").getAsString(), e.getAsJsonObject());
        }
        Map<String, JsonObject> speakers = new HashMap<>();
        for (JsonElement e : read("speakers.json").getAsJsonArray()) {
            speakers.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
        }
        JsonArray programmes = read("programmes.json").getAsJsonArray();
        for (JsonElement e : programmes) {
            JsonObject programme = e.getAsJsonObject();
            JsonObject day = days.get(programme.get("event_day").getAsString());
            programme.add("event_date", day.get("event_date"));
            programme.add("event_day_display", day.get("event_day_display"));
            for (JsonElement s : programme.getAsJsonArray("session")) {
                JsonObject session = s.getAsJsonObject();
                session.add("programme", programme.get("_id"));
                session.add("speaker", speakers.get(session.get("speaker").getAsString()));
            }
        }
        return programmes;
    }

    /**
     * Speakers, each with the sessions that name it (speaker as _id, programme _id, and the
     * voting state for voting sessions).
     */
    private JsonArray speakers() {
        JsonArray speakers = read("speakers.json").getAsJsonArray();
        for (JsonElement e : speakers) {
            JsonObject speaker = e.getAsJsonObject();
            JsonArray sessions = new JsonArray();
            for (JsonObject session : sessions().values()) {
                if (session.get("speaker").getAsString().equals(speaker.get("_id").getAsString())) {
                    VotingState state = votingStates.get(session.get("_id").getAsString());
                    if (state != null) session.addProperty("votingStates", state.name());
                    sessions.add(session);
                }
            }
            speaker.add("session", sessions);
        }
        return speakers;
    }

    /**
     * Every session of programmes.json by _id, with its programme _id and the speaker as _id.
     */
    private Map<String, JsonObject> sessions() {
        Map<String, JsonObject> sessions = new LinkedHashMap<>();
        for (JsonElement e : read("programmes.json").getAsJsonArray()) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("session")) {
                JsonObject session = s.getAsJsonObject();
                session.add("programme", e.getAsJsonObject().get("_id"));
                sessions.put(session.get("_id").getAsString(), session);
            }
        }
        return sessions;
    }

    /**
     * One VotingQuestion per voting session: session (speaker as _id), programme (venue as the
     * venue _id) and question_data.
     */
    private JsonArray votingData() {
        Map<String, JsonObject> sessions = sessions();
        Map<String, JsonObject> programmes = new HashMap<>();
        for (JsonElement e : programmes()) {
            JsonObject programme = e.getAsJsonObject();
            programme.remove("session");
            programme.add("venue", programme.getAsJsonObject("venue").get("_id"));
            programmes.put(programme.get("_id").getAsString(), programme);
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : read("voting.json").getAsJsonArray()) {
            JsonObject session = sessions.get(e.getAsJsonObject().get("session").getAsString());
            JsonObject votingQuestion = new JsonObject();
            votingQuestion.add("session", session);
            votingQuestion.add("programme", programmes.get(session.get("programme").getAsString()));
            votingQuestion.add("question_data", e.getAsJsonObject().get("question_data"));
            data.add(votingQuestion);
        }
        return data;
    }

    private JsonObject votingPermission(String passcode) {
        for (JsonObject session : sessions().values()) {
            String id = session.get("_id").getAsString();
            if (votingStates.containsKey(id) && session.get("passcode").getAsString().equals(passcode)) {
                switch (votingStates.get(id)) {
                    case NOT_STARTED:
                        return error("VotingNotStarted", id);
                    case ENDED:
                        return error("VotingHasEnded", id);
                    default:
                        JsonObject permission = new JsonObject();
                        permission.addProperty("session", id);
                        JsonArray data = new JsonArray();
                        data.add(permission);
                        return ok(data);
                }
            }
        }
        return error("DataNotExist", null);
    }

    private JsonObject votingResult(String sessionId) {
        JsonArray questions = questions(sessionId);
        if (questions == null) return error("DataNotExist", null);
        JsonArray data = new JsonArray();
        for (JsonElement q : questions) {
            String questionNo = q.getAsJsonObject().get("question_no").getAsString();
            Map<String, Integer> counts = new HashMap<>();
            int sum = 0;
            for (Map<String, String> vote : votes) {
                if (!vote.get("session_id").equals(sessionId)) continue;
                for (JsonElement a : JsonParser.parseString(vote.get("answer")).getAsJsonArray()) {
                    if (a.getAsJsonObject().get("question_no").getAsString().equals(questionNo)) {
                        counts.merge(a.getAsJsonObject().get("answer").getAsString(), 1, Integer::sum);
                        sum++;
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("_id", q.getAsJsonObject().get("_id"));
            result.addProperty("question_no", questionNo);
            for (String choice : new String[]{"A", "B", "C", "D"}) {
                result.addProperty("count_" + choice, counts.getOrDefault(choice, 0));
            }
            result.addProperty("sumVotes", sum);
            data.add(result);
        }
        return ok(data);
    }

    private JsonObject sendVoting(Map<String, String> params) {
        String sessionId = params.get("session_id");
        if (questions(sessionId) == null) return error("DataNotExist", sessionId);
        if (votingStates.get(sessionId) == VotingState.NOT_STARTED) return error("VotingNotStarted", sessionId);
        if (votingStates.get(sessionId) == VotingState.ENDED) return error("VotingHasEnded", sessionId);
        for (Map<String, String> vote : votes) {
            if (vote.get("session_id").equals(sessionId) && vote.get("device_id").equals(params.get("device_id"))) {
                return error("RepeatSubmit", sessionId);
            }
        }
        try {
            JsonParser.parseString(params.get("answer")).getAsJsonArray();
        } catch (RuntimeException e) {
            return error("DataNotValid", sessionId);
        }
        Map<String, String> vote = new LinkedHashMap<>();
        vote.put("device_id", params.get("device_id"));
        vote.put("session_id", sessionId);
        vote.put("answer", params.get("answer"));
        votes.add(vote);
        return ok(null);
    }

    /**
     * The questions of a voting session, or null if the session is not in voting.json.
     */
    private JsonArray questions(String sessionId) {
        if (!votingStates.containsKey(sessionId)) return null;
        for (JsonElement e : read("voting.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("session").getAsString().equals(sessionId)) {
                return e.getAsJsonObject().getAsJsonArray("question_data");
            }
        }
        return null;
    }
    //endregion

    /**
     * Top level holds only status, message and data.
     */
    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", "success");
        if (data != null) answer.add("data", data);
        return answer;
    }

    private static JsonObject error(String errorType, String data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", errorType);
        if (errorType != null) answer.addProperty("errorType", errorType);
        if (data != null) answer.addProperty("data", data);
        return answer;
    }

    private JsonElement read(String name) {
        try {
            String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
            return JsonParser.parseString(text.replace("{server}", "http://127.0.0.1:" + port));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * args: [port (default 0 = free port)] [data folder (default stubs/server/data)]. Runs until
     * the process is stopped.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dataDir = args.length > 1 ? new File(args[1]) : DEFAULT_DATA;
        ConferenceServer server = new ConferenceServer(dataDir, port);
        server.start();
        System.out.println("Conference server stand-in at " + server.url() + " serving " + dataDir.getAbsolutePath());
    }
}
