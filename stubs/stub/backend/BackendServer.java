/*
 * Stand-in for the app's backend server (the host-URL service and every nav-key endpoint that
 * app.net.HttpManager / api.request.* call). A plain JDK HTTP server on 127.0.0.1 with its data in
 * memory, loaded from stubs/stub/backend/seed.json. Answers use the BaseBean envelope
 * {code, timestamp, dataInfo}; code 0 is success.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    /** System property the app reads for its base URL (see HttpManager). */
    public static final String BASE_URL_PROPERTY = "renvalor.baseUrl";
    /** Error code answered when a call needs a logged-in user and the _token is missing or unknown. */
    public static final int CODE_TOKEN_INVALID = 10004;

    /** Nav keys read by the app (AppConfig.getCachedValue / getUrl). */
    static final String[] NAV_KEYS = {
            "advert_device", "app_share", "cache_user", "cache_user_detail", "cache_user_voice", "friend_agree",
            "friend_all_list", "friend_apply", "friend_apply_clean", "friend_apply_clean_all", "friend_apply_list",
            "friend_apply_num", "friend_apply_to_list", "friend_delete_clean", "friend_delete_clean_all",
            "friend_integral_state", "friend_like_agree", "friend_like_apply", "friend_like_refuse",
            "friend_list_inroom", "friend_num", "friend_remarks", "friend_room_first", "friend_room_list", "friend_sub",
            "friend_sub_list", "friend_subs", "friend_time", "friend_title", "friend_titles", "get_extract_info",
            "goods_balance", "goods_balance_conversion", "goods_balance_extract", "goods_balance_history",
            "goods_bullion_history", "goods_decompose", "goods_draw", "goods_exchange", "goods_give",
            "goods_revenue_goods", "goods_revenue_goods_history", "goods_send", "goods_send_goods_history",
            "goods_shop", "goods_state", "goods_types", "goods_unlock", "goods_update_state",
            "goods_user_first_recharge", "goods_wall", "invitation_commission_list", "level_all", "list_message",
            "login_logout", "login_mobile_bind_code", "login_third", "login_time", "luck", "luck_balance_draw",
            "luck_balance_goods", "luck_balance_times", "luck_desc", "luck_draw", "luck_goods", "luck_history",
            "luck_room_draw", "luck_room_rank", "luck_times", "luck_user_history", "luck_user_rank",
            "music_clearPlayMusicRecord", "music_delUserMusicInfoById", "music_musicInfoSave",
            "music_userIMusicInfoList", "picture_fileUpload", "rank_day_rank_revenue_list", "rank_day_rank_send_list",
            "rank_rank_state", "rank_room_send", "rank_room_send_clean", "rank_user_balance", "rank_week_goods_list",
            "rank_week_rank_revenue_list", "rank_week_rank_send_list", "recharge_create", "recharge_create_custom",
            "recharge_finish", "red_goods", "red_open", "red_room_list", "red_time", "red_user_list", "reject_extact",
            "report", "resource", "revoke_clean_microphone_name", "revoke_clean_microphone_pic",
            "revoke_disable_microphone", "revoke_reset_user_back", "revoke_reset_user_back_wall",
            "revoke_reset_user_head", "revoke_reset_voice_back", "share_invitation", "support", "user_bind_mobile",
            "user_bind_mobile_code", "user_black_add", "user_black_list", "user_black_subs", "user_chat_token",
            "user_check_code", "user_check_old_mobile_code", "user_click", "user_gift", "user_init_attr", "user_list",
            "user_list_update", "user_login_mode", "user_message", "user_online_keep", "user_pic_add", "user_pic_move",
            "user_recommend", "user_relation_contract", "user_relation_contract_level",
            "user_relation_contract_receive", "user_relation_contract_remove", "user_relation_lick_top",
            "user_relation_revenue_worth_top", "user_relation_worth", "user_rollback_message", "user_search",
            "user_select", "user_self", "user_skip_attr", "user_update_attr", "user_update_background", "voice_add",
            "voice_admin", "voice_admin_add", "voice_admin_sub", "voice_admin_update", "voice_background_choice",
            "voice_background_list", "voice_consume_rank", "voice_follow", "voice_follow_list", "voice_gift",
            "voice_gifts", "voice_info", "voice_invitation", "voice_join", "voice_keep", "voice_kick", "voice_match",
            "voice_match_out", "voice_message", "voice_message_ban", "voice_message_unban",
            "voice_microphone_clean_fire", "voice_microphone_down", "voice_microphone_invite",
            "voice_microphone_invite_refuse", "voice_microphone_kick", "voice_microphone_list",
            "voice_microphone_lock", "voice_microphone_name", "voice_microphone_pic", "voice_microphone_time_end",
            "voice_microphone_time_start", "voice_microphone_unlock", "voice_microphone_up",
            "voice_microphone_voice_ban", "voice_microphone_voice_unban", "voice_music", "voice_music_stop",
            "voice_out", "voice_paly_list", "voice_recommend", "voice_room_users_admin", "voice_search",
            "voice_search_host", "voice_search_recommend", "voice_select_talk_list", "voice_self_room",
            "voice_system_admin_list", "voice_talk_apply", "voice_talk_select", "voice_unfollow", "voice_unkick",
            "voice_update", "voice_update_background", "voice_user", "voice_user_admin_list", "voice_user_black_list",
            "voice_user_list", "voice_view_history", "voice_welcome", "week_star", "week_star_full"};

    /** Keys whose URL the app fills with String.format: number of %s path arguments. */
    static final Map<String, Integer> FORMAT_KEYS = new HashMap<>();
    static {
        for (String k : new String[]{"voice_info", "voice_user_list", "voice_microphone_list", "voice_user_black_list",
                "voice_room_users_admin", "music_delUserMusicInfoById", "music_clearPlayMusicRecord",
                "voice_system_admin_list", "voice_user_admin_list", "cache_user_voice", "cache_user", "cache_user_detail"}) {
            FORMAT_KEYS.put(k, 1);
        }
        FORMAT_KEYS.put("voice_user", 3);
    }

    /** Keys the app opens as web pages, not API calls. */
    static final String[] PAGE_KEYS = {"app_share", "share_invitation", "support", "week_star", "week_star_full",
            "luck_desc", "user_agreement_url", "privacy_policy_url", "first_charge_url"};

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private HttpServer server;
    private int port;
    final BackendData data;
    final BackendApi api;
    /** the IM server the IM client stand-in talks to */
    public final ImRelay im;

    public BackendServer() {
        data = BackendData.loadSeed();
        api = new BackendApi(data);
        im = new ImRelay(api);
        io.rong.imlib.RongIMClient.setTransport(im);
    }

    /** Starts on 127.0.0.1 on a free port and returns the port. */
    public int start() throws IOException {
        return start(0);
    }

    /** Starts on 127.0.0.1 on the given port (0: a free one) and returns the port. */
    public int start(int wanted) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
        port = server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("[backend] listening on " + getBaseUrl());
        return port;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Base URL with a trailing slash, as Retrofit wants it. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public BackendData getData() {
        return data;
    }

    /** The host-URL answer: version + navs (nav key -> URL on this server). */
    JsonObject hostUrl() {
        String base = getBaseUrl();
        JsonObject navs = new JsonObject();
        for (String key : NAV_KEYS) {
            StringBuilder url = new StringBuilder(base + "api/" + key);
            Integer n = FORMAT_KEYS.get(key);
            for (int i = 0; n != null && i < n; i++) url.append("/%s");
            navs.addProperty(key, url.toString());
        }
        for (String key : PAGE_KEYS) {
            navs.addProperty(key, base + "page/" + key);
        }
        navs.addProperty("image_url", base + "file/");
        JsonObject bean = new JsonObject();
        bean.addProperty("version", data.version);
        bean.add("navs", navs);
        return bean;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        try {
            if (path.startsWith("/file/")) {
                sendFile(ex, data.files.get(path.substring(6)));
                return;
            }
            if (path.startsWith("/page/")) {
                String html = "<html><body><h1>" + path.substring(6) + "</h1></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new HashMap<>();
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(type, body, params, files);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            if (path.startsWith("/sns/")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(LoginEndpoints.weChat(api, path.substring(5), params)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            int code = 0;
            if (!path.startsWith("/api/")) {
                answer = hostUrl();
            } else {
                String[] parts = path.substring(5).split("/");
                BackendApi.Req req = new BackendApi.Req(parts[0], parts, params, files, this);
                System.out.println("[backend] " + ex.getRequestMethod() + " " + parts[0] + " " + params.keySet());
                try {
                    answer = api.handle(req);
                } catch (BackendApi.Fail f) {
                    code = f.code;
                    answer = f.dataInfo;
                    System.out.println("[backend]   -> code " + code);
                }
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", code);
            envelope.addProperty("timestamp", System.currentTimeMillis());
            envelope.add("dataInfo", GSON.toJsonTree(answer));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A stored file as a download manager asks for it: HEAD answers the length only; a ranged GET ("bytes=from-" or
     * "bytes=from-to") answers 206 with that part and its Content-Range.
     */
    private static void sendFile(HttpExchange ex, byte[] body) throws IOException {
        if (body == null) {
            send(ex, 404, "application/octet-stream", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, "application/octet-stream", body);
            return;
        }
        String[] fromTo = range.substring(6).split("-", -1);
        int from = Integer.parseInt(fromTo[0].trim());
        int to = fromTo[1].trim().isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(fromTo[1].trim()));
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        send(ex, 206, "application/octet-stream", Arrays.copyOfRange(body, from, to + 1));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** Text parts go to params; file parts (with a filename) go to files under their field name. */
    static void parseMultipart(String type, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static JsonObject readJson(String file) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** Start command: runs the stand-in until killed and prints its base URL. */
    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer();
        backend.start();
        System.out.println(backend.getBaseUrl());
        System.out.println("run the app with -D" + BASE_URL_PROPERTY + "=" + backend.getBaseUrl() + " -Drenvalor.weChatUrl=" + backend.getBaseUrl());
    }
}
