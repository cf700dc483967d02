// Stand-in for the servers that can't be had, on one local HTTP server: the user's Xtream-style panel
// (player_api.php, get.php, stream and image files), the app's backend api.php, the licence server
// (always refuses), the TMDB-style movie-cast service, the YouTube-style trailer service and the
// speed-test download (download.bin, 1 MiB); the backend also lists notifications, each with a page,
// and gives the house interstitial settings (off unless houseAdInterval is set) with its page.
// Requests for *.example hosts arrive with the original host in the header X-Stub-Host.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static server.Catalogue.*;

/**
 * Every media file, whatever its extension, gets the same transport-stream null packets, so a
 * player finds no audio or video track in it.
 */
public final class StubServers {

    private static final String JSON = "application/json; charset=utf-8";
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern CREDITS = Pattern.compile("/3/movie/(\\d+)/credits");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    /** Decoded data of every report the backend accepted. */
    public static final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    // House interstitial of the backend: shown every N taps; 0 = ads off.
    public static volatile int houseAdInterval = 0;
    // User-Agent of the last request served.
    public static volatile String lastUserAgent;

    private static HttpServer server;
    private static ExecutorService executor;

    private StubServers() {
    }

    /** Starts on a free port of 127.0.0.1 and returns it. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stub-server");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.createContext("/", StubServers::handle);
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private static void handle(HttpExchange ex) {
        try {
            lastUserAgent = ex.getRequestHeaders().getFirst("User-Agent");
            String host = ex.getRequestHeaders().getFirst("X-Stub-Host");
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
            }
            String base = "http://" + host;
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            Matcher credits = CREDITS.matcher(path);
            if (path.endsWith("/api.php")) {
                boolean licence = host.startsWith("api.licensing.") || path.startsWith("/v5/");
                json(ex, 200, licence ? licence(p) : backend(p, base));
            } else if (path.endsWith("/player_api.php")) {
                json(ex, 200, panel(p, base));
            } else if (path.endsWith("/get.php")) {
                String list = m3u(p, base);
                send(ex, list == null ? 401 : 200, "audio/x-mpegurl", list == null ? new byte[0] : list.getBytes(UTF_8));
            } else if (credits.matches()) {
                cast(ex, credits.group(1), p.getOrDefault("api_key", ""));
            } else if (path.endsWith("/youtubei/v1/player")) {
                json(ex, 200, trailer(p.getOrDefault("videoId", ""), base));
            } else if (path.matches("/(live|movie|series)/.+")) {
                media(ex, path.substring(1).split("/"));
            } else if (path.matches("/videos/[^/]+/\\d+\\.mp4")) {
                String id = path.split("/")[2];
                // The trailer file is MPEG-TS null packets sent as video/mp4 rather than an MP4
                // file, so a player finds nothing it can play.
                send(ex, trailerTitle(id) == null ? 404 : 200, "video/mp4", trailerTitle(id) == null ? new byte[0] : packets());
            } else if (path.matches("/notice/\\d+\\.html") && find(NOTIFICATIONS, 0, path.replaceAll("\\D", "")) != null) {
                String[] n = find(NOTIFICATIONS, 0, path.replaceAll("\\D", ""));
                send(ex, 200, "text/html", ("<html><body><h1>" + n[1] + "</h1><p>" + n[2] + "</p></body></html>").getBytes(UTF_8));
            } else if (path.equals("/download.bin")) {
                send(ex, 200, "application/octet-stream", new byte[1 << 20]);
            } else if (path.matches("/ads/\\d+\\.html")) {
                send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>House offer</h1></body></html>".getBytes(UTF_8));
            } else if (path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    // Query string plus the body: multipart form or a JSON object.
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(part);
                if (split > 0 && name.find() && name.start() < split) {
                    String value = part.substring(split + 4);
                    value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
                    p.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
                }
            }
        } else if (type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    p.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
    }

    // ---- licence server: refuses every request ----

    private static JsonObject licence(Map<String, String> p) {
        JsonObject d = data(p);
        String msg = d == null || !"android_app".equals(str(d, "helper_name")) ? "Invalid request."
                : str(d, "helper_key").isEmpty() ? "Purchase code is missing." : "Purchase code is not valid.";
        return obj("lantevik", arr(status("0", msg)));
    }

    // ---- backend api.php: form field data = Base64 JSON with helper_name ----

    private static JsonObject backend(Map<String, String> p, String base) {
        JsonObject d = data(p);
        String helper = d == null ? "" : str(d, "helper_name");
        JsonArray rows = new JsonArray();
        switch (helper) {
            case "get_device_user":
                String device = str(d, "device_id");
                for (String[] row : DEVICES) {
                    String[] account = find(ACCOUNTS, 0, row[1]);
                    if (row[0].equals(device)) {
                        rows.add(obj("id", String.valueOf(rows.size() + 1), "user_type", row[2], "user_name", account[0],
                                "user_password", account[1], "dns_base", row[3], "device_id", device));
                    }
                }
                if (rows.size() == 0) {
                    rows.add(status("0", "No user is registered for this device."));
                }
                break;
            case "post_report":
                if (str(d, "report_title").isEmpty() || str(d, "report_msg").trim().isEmpty()) {
                    rows.add(status("0", "Report title and message are required."));
                } else {
                    reports.add(d);
                    rows.add(status("1", "Report submitted successfully."));
                }
                break;
            case "get_notification":
                for (String[] n : NOTIFICATIONS) {
                    rows.add(obj("title", n[1], "message", n[2], "url", base + "/notice/" + n[0] + ".html"));
                }
                break;
            case "get_posters":
                for (String[] m : MOVIES) {
                    rows.add(obj("poster_image", image(base, "movie", m[0])));
                }
                for (String[] s : SERIES) {
                    rows.add(obj("poster_image", image(base, "series", s[0])));
                }
                break;
            case "get_ad_settings":
                rows.add(obj("interstitial_ad", houseAdInterval > 0, "interstitial_ad_id", houseAdInterval > 0 ? "house_1" : "",
                        "interstitial_ad_network", houseAdInterval > 0 ? "house" : "", "interstitial_ad_click", Math.max(1, houseAdInterval),
                        "interstitial_ad_image", image(base, "ad", "1"), "interstitial_ad_link_type", "internal",
                        "interstitial_ad_link", base + "/ads/1.html"));
                break;
            default:
                rows.add(status("0", d == null ? "Invalid data." : "Unknown helper: " + helper));
        }
        return obj("LANTEVIK_APP", rows);
    }

    private static JsonObject data(Map<String, String> p) {
        try {
            return JsonParser.parseString(new String(Base64.getMimeDecoder().decode(p.get("data")), UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- Xtream-style panel: player_api.php ----

    private static JsonElement panel(Map<String, String> p, String base) {
        String[] account = find(ACCOUNTS, 0, p.getOrDefault("username", ""));
        if (account == null || !account[1].equals(p.get("password"))) {
            return obj("user_info", obj("auth", 0));
        }
        String action = p.getOrDefault("action", "");
        JsonArray list = new JsonArray();
        switch (action) {
            case "":
                // active_cons is fixed at zero here, whereas a panel reports how many connections
                // the account has open at that moment.
                return obj("user_info", obj("username", account[0], "password", account[1], "auth", 1, "status", account[2],
                        "exp_date", account[3], "active_cons", "0", "max_connections", account[4]));
            case "get_live_categories":
                return categories(LIVE_CATEGORIES);
            case "get_vod_categories":
                return categories(VOD_CATEGORIES);
            case "get_series_categories":
                return categories(SERIES_CATEGORIES);
            case "get_live_streams":
                for (String[] c : CHANNELS) {
                    list.add(obj("name", c[1], "stream_id", Integer.parseInt(c[0]), "stream_icon", image(base, "live", c[0]),
                            "category_id", c[2]));
                }
                return list;
            case "get_vod_streams":
                for (String[] m : MOVIES) {
                    // Entries leave out fields that panels of this kind send, such as stream_type
                    // and container_extension, so in this stub a movie's file extension comes only
                    // from get_vod_info and get.php.
                    list.add(obj("name", m[1], "stream_id", Integer.parseInt(m[0]), "stream_icon", image(base, "movie", m[0]),
                            "rating", m[4], "category_id", m[2]));
                }
                return list;
            case "get_series":
                for (String[] s : SERIES) {
                    list.add(obj("name", s[1], "series_id", Integer.parseInt(s[0]), "cover", image(base, "series", s[0]),
                            "rating", s[4], "category_id", s[2]));
                }
                return list;
            case "get_series_info":
                return seriesInfo(find(SERIES, 0, p.getOrDefault("series_id", "")), base);
            case "get_vod_info":
                return vodInfo(find(MOVIES, 0, p.getOrDefault("vod_id", "")));
            case "get_simple_data_table":
                return epg(p.getOrDefault("stream_id", ""));
            default:
                return list;
        }
    }

    private static JsonArray categories(String[][] table) {
        JsonArray list = new JsonArray();
        for (String[] c : table) {
            list.add(obj("category_id", c[0], "category_name", c[1]));
        }
        return list;
    }

    private static JsonObject seriesInfo(String[] s, String base) {
        if (s == null) {
            return obj("seasons", new JsonArray(), "info", new JsonArray(), "episodes", new JsonArray());
        }
        JsonObject episodes = new JsonObject();
        for (String[] e : EPISODES) {
            if (e[1].equals(s[0])) {
                if (!episodes.has(e[2])) {
                    episodes.add(e[2], new JsonArray());
                }
                int season = Integer.parseInt(e[2]), number = Integer.parseInt(e[3]);
                episodes.getAsJsonArray(e[2]).add(obj("id", e[0],
                        "title", String.format("%s - S%02dE%02d - %s", s[1], season, number, e[4]), "container_extension", e[5],
                        "info", obj("movie_image", image(base, "episode", e[0]),
                                "plot", "Episode " + number + " of season " + season + " of " + s[1] + ".",
                                "rating", s[4], "duration", duration(Integer.parseInt(e[6]))),
                        "season", season));
            }
        }
        JsonArray seasons = new JsonArray();
        for (String season : episodes.keySet()) {
            seasons.add(obj("name", "Season " + season, "season_number", Integer.parseInt(season)));
        }
        JsonObject info = obj("name", s[1], "cover", image(base, "series", s[0]), "plot", s[8], "director", s[6], "genre", s[7],
                "releaseDate", s[3] + "-01-01", "rating", s[4], "rating_5based", fiveBased(s[4]), "youtube_trailer", s[5]);
        return obj("seasons", seasons, "info", info, "episodes", episodes);
    }

    private static JsonObject vodInfo(String[] m) {
        if (m == null) {
            return obj("info", new JsonArray(), "movie_data", new JsonArray());
        }
        // Panels of this kind also put the title, images and stream details such as stream_id and
        // name into info and movie_data; here info has only four fields and movie_data only
        // container_extension.
        return obj("info", obj("tmdb_id", m[5], "youtube_trailer", m[6], "genre", m[7], "plot", m[8]),
                "movie_data", obj("container_extension", m[3]));
    }

    // Hourly programmes from three hours ago to six hours ahead.
    private static JsonObject epg(String streamId) {
        JsonArray list = new JsonArray();
        String[] c = find(CHANNELS, 0, streamId);
        if (c != null) {
            String[] shows = SHOWS[Arrays.asList(LIVE_CATEGORIES).indexOf(find(LIVE_CATEGORIES, 0, c[2]))];
            long first = System.currentTimeMillis() / 1000 / 3600 * 3600 - 3 * 3600;
            for (int i = 0; i < 9; i++) {
                long start = first + i * 3600L, stop = start + 3600;
                String title = shows[(int) ((start / 3600 + Integer.parseInt(c[0])) % shows.length)];
                // Titles go out as plain text and listings have no description, whereas panels of
                // this kind Base64-encode the title and description of each listing.
                list.add(obj("title", title, "start", TIME.format(Instant.ofEpochSecond(start)), "end", TIME.format(Instant.ofEpochSecond(stop)),
                        "start_timestamp", String.valueOf(start), "stop_timestamp", String.valueOf(stop)));
            }
        }
        return obj("epg_listings", list);
    }

    // ---- panel playlist export: get.php ----

    private static String m3u(Map<String, String> p, String base) {
        String[] account = find(ACCOUNTS, 0, p.getOrDefault("username", ""));
        if (account == null || !account[1].equals(p.get("password"))) {
            return null;
        }
        String user = "/" + account[0] + "/" + account[1] + "/";
        StringBuilder out = new StringBuilder("#EXTM3U\n");
        for (String[] c : CHANNELS) {
            entry(out, c[1], image(base, "live", c[0]), find(LIVE_CATEGORIES, 0, c[2])[1], base + "/live" + user + c[0] + ".ts");
        }
        for (String[] m : MOVIES) {
            entry(out, m[1], image(base, "movie", m[0]), find(VOD_CATEGORIES, 0, m[2])[1], base + "/movie" + user + m[0] + "." + m[3]);
        }
        for (String[] e : EPISODES) {
            String[] s = find(SERIES, 0, e[1]);
            entry(out, String.format("%s S%02d E%02d", s[1], Integer.parseInt(e[2]), Integer.parseInt(e[3])), image(base, "series", s[0]),
                    find(SERIES_CATEGORIES, 0, s[2])[1], base + "/series" + user + e[0] + "." + e[5]);
        }
        return out.toString();
    }

    private static void entry(StringBuilder out, String name, String logo, String group, String url) {
        out.append("#EXTINF:-1 tvg-logo=\"").append(logo).append("\" group-title=\"").append(group).append("\",").append(name)
                .append('\n').append(url).append('\n');
    }

    // ---- streams: /live|movie|series/user/pass/id.ext ----

    private static void media(HttpExchange ex, String[] parts) throws IOException {
        String[] account = parts.length >= 4 ? find(ACCOUNTS, 0, parts[1]) : null;
        String file = parts[parts.length - 1];
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        String[][] table = parts[0].equals("movie") ? MOVIES : parts[0].equals("series") ? EPISODES : CHANNELS;
        if (account == null || !account[1].equals(parts[2])) {
            send(ex, 401, "text/plain", new byte[0]);
        } else if (find(table, 0, id) == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else if (file.endsWith(".m3u8")) {
            long sequence = System.currentTimeMillis() / 10000;
            StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n");
            for (int i = 0; i < 3; i++) {
                list.append("#EXTINF:10.0,\n").append(id).append(".ts?seq=").append(sequence + i).append('\n');
            }
            send(ex, 200, "application/vnd.apple.mpegurl", list.toString().getBytes(UTF_8));
        } else {
            send(ex, 200, "video/mp2t", packets());
        }
    }

    // Sixteen MPEG-TS null packets: a valid, empty transport stream.
    private static byte[] packets() {
        byte[] data = new byte[188 * 16];
        Arrays.fill(data, (byte) 0xFF);
        for (int i = 0; i < data.length; i += 188) {
            data[i] = 0x47;
            data[i + 1] = 0x1F;
            data[i + 3] = 0x10;
        }
        return data;
    }

    // ---- movie-cast service: /3/movie/{tmdb_id}/credits?api_key= ----

    private static void cast(HttpExchange ex, String tmdbId, String key) throws IOException {
        // Any non-empty api_key is accepted here, whereas TMDB answers 401 to a key it does not
        // know; each cast entry also has only id, name and profile_path, without fields TMDB sends
        // such as character and order.
        if (key.isEmpty()) {
            json(ex, 401, new JsonObject());
            return;
        }
        if (find(MOVIES, 5, tmdbId) == null) {
            json(ex, 404, new JsonObject());
            return;
        }
        JsonArray cast = new JsonArray();
        for (String[] c : CAST) {
            if (c[0].equals(tmdbId)) {
                cast.add(obj("id", Integer.parseInt(c[1]), "name", c[2], "profile_path", "/cast_" + c[1] + ".png"));
            }
        }
        json(ex, 200, obj("cast", cast));
    }

    // ---- trailer service: /youtubei/v1/player with videoId ----

    private static JsonObject trailer(String videoId, String base) {
        String title = trailerTitle(videoId);
        // An unknown videoId gives an empty object here, whereas YouTube's player endpoint answers
        // with a playabilityStatus that carries the error.
        if (title == null) {
            return new JsonObject();
        }
        return obj("videoDetails", obj("title", title + " - Official Trailer"),
                "streamingData", obj("formats", arr(obj("itag", 18, "url", base + "/videos/" + videoId + "/18.mp4"))));
    }

    private static String trailerTitle(String videoId) {
        String[] movie = videoId.isEmpty() ? null : find(MOVIES, 6, videoId);
        String[] series = videoId.isEmpty() ? null : find(SERIES, 5, videoId);
        return movie != null ? movie[1] : series != null ? series[1] : null;
    }

    // ---- images: one plain colour per path ----

    private static String image(String base, String kind, String id) {
        return base + "/images/" + kind + "_" + id + ".png";
    }

    private static byte[] image(String path) throws IOException {
        int[] pixels = new int[120 * 180];
        Arrays.fill(pixels, path.hashCode() & 0xFFFFFF);
        BufferedImage image = new BufferedImage(120, 180, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 120, 180, pixels, 0, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], element(pairs[i + 1]));
        }
        return o;
    }

    private static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object value : values) {
            a.add(element(value));
        }
        return a;
    }

    private static JsonElement element(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v));
    }

    private static JsonObject status(String success, String msg) {
        return obj("success", success, "MSG", msg);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double fiveBased(String rating) {
        return Math.round(Double.parseDouble(rating) * 5) / 10.0;
    }

    private static String duration(int minutes) {
        return String.format("%02d:%02d:00", minutes / 60, minutes % 60);
    }

    private static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, JSON, body.toString().getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
