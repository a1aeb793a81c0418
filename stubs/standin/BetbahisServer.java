/*
 * Stand-in for the sports API server that the app reads (/mobil/betbahis.php) and for its flag
 * images (/mobil/app_resim/cryptobet/NAME over http, /images/flags/NAME over https). The real
 * servers can't be had here: this one answers every gorev from stubs/standin/matches.tsv and
 * serves the PNGs in stubs/flags. The host names reach it through stubs/hosts, given to the JVM
 * as -Djdk.net.hosts.file; https uses the self-signed certificate in stubs/standin.p12.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads every row of matches.tsv once, in the constructor, and answers each request from that
 * fixed list. The only state that changes while it runs is the set of added date and category
 * pairs, which the _ekle calls fill and secim reads.
 */
public class BetbahisServer {
    private static final String[] FOOTBALL = {"day", "lig_isim", "lig_seo", "lig_resim", "mac_saat",
            "mac_takim", "mac_oran1", "mac_oranx", "mac_oran2", "mac_tahmin", "mac_link",
            "tahmina", "tahminb", "tahminc", "tahmind"};
    private static final String[] OTHER = {"day", "saat", "takimlar", "tahmin"};
    /** secim's key for each category. */
    private static final Map<String, String> SECIM_KEYS = new LinkedHashMap<String, String>();
    static {
        SECIM_KEYS.put("futbol", "futbol");
        SECIM_KEYS.put("basketball", "basket");
        SECIM_KEYS.put("tennis", "tenis");
        SECIM_KEYS.put("hockey", "hokey");
        SECIM_KEYS.put("baseball", "beyzbol");
    }

    private final File dir;
    private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    /** "date category" pairs whose matches were added through a _ekle call. */
    private final Set<String> added = new HashSet<String>();
    private HttpServer server;
    private HttpsServer images;

    public BetbahisServer(File dir) throws IOException {
        this.dir = dir;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        for (String line : Files.readAllLines(new File(dir, "standin/matches.tsv").toPath())) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t");
            String[] names = cells[0].equals("futbol") ? FOOTBALL : OTHER;
            Map<String, String> row = new HashMap<String, String>();
            row.put("kategori", cells[0]);
            for (int i = 1; i < cells.length; i++) {
                row.put(names[i - 1], cells[i]);
            }
            Calendar cal = Calendar.getInstance();
            // day is an offset from the current date, so a row with day -1 is dated the day before
            // the server was built; tarih then stays fixed for the life of the server.
            cal.add(Calendar.DATE, Integer.parseInt(row.get("day")));
            row.put("tarih", df.format(cal.getTime()));
            row.put("lig_tarih", row.get("tarih"));
            rows.add(row);
        }
    }

    /** Starts servers on 127.0.0.1 ports 80 and 443 with the data under stubs/. */
    public static BetbahisServer start() throws Exception {
        BetbahisServer stand = new BetbahisServer(new File("stubs"));
        stand.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        stand.server.createContext("/mobil/betbahis.php", stand::answer);
        stand.server.createContext("/mobil/app_resim/cryptobet/", stand::flag);
        stand.server.start();
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(stand.dir, "standin.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        stand.images = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        stand.images.setHttpsConfigurator(new HttpsConfigurator(tls));
        stand.images.createContext("/images/flags/", stand::flag);
        stand.images.start();
        return stand;
    }

    public void stop() {
        server.stop(0);
        images.stop(0);
    }

    private void flag(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(dir, "flags/" + path.substring(path.lastIndexOf('/') + 1));
        if (file.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String body;
        try {
            // Any failure, including an unknown gorev, becomes a 500 whose body is the exception
            // text.
            body = answer(params);
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private String answer(Map<String, String> params) throws Exception {
        String gorev = String.valueOf(params.get("gorev"));
        String tarih = params.get("tarih");
        String hangi = params.get("hangi");
        JSONArray values = new JSONArray();
        switch (gorev) {
            case "secim":
                JSONObject flags = new JSONObject();
                for (Map.Entry<String, String> key : SECIM_KEYS.entrySet()) {
                    // A category reads "1" only after a futbol_ekle or diger_ekle for the same
                    // tarih on this running server, so a fresh server answers "0" for every key.
                    flags.put(key.getValue(), isAdded(tarih, key.getKey()) ? "1" : "0");
                }
                return new JSONArray().put(flags).toString();
            case "detay":
                JSONArray detail = new JSONArray();
                // Passes a null date, so a mac_link is looked up among the futbol rows of every
                // date.
                for (Map<String, String> row : matches("futbol", null)) {
                    if (row.get("mac_link").equals(params.get("adres"))) {
                        detail.put(pick(row, "tahmina", "tahminb", "tahminc", "tahmind"));
                    }
                }
                return detail.toString();
            case "futbol_kat":
            case "futbol_ara":
                Set<String> leagues = new HashSet<String>();
                String term = String.valueOf(params.get("ara")).toLowerCase();
                for (Map<String, String> row : matches("futbol", tarih)) {
                    boolean found = gorev.equals("futbol_kat") || row.get("lig_isim").toLowerCase().contains(term);
                    // leagues.add returns false for a lig_seo already seen, so each league appears
                    // once, with the fields of its first row.
                    if (found && leagues.add(row.get("lig_seo"))) {
                        values.put(pick(row, "lig_isim", "lig_seo", "lig_resim", "lig_tarih"));
                    }
                }
                break;
            case "futbol_list":
                for (Map<String, String> row : matches("futbol", tarih)) {
                    if (row.get("lig_seo").equals(params.get("ligseo"))) {
                        values.put(pick(row, "lig_seo", "lig_isim", "lig_resim", "lig_tarih", "mac_saat",
                                "mac_takim", "mac_oran1", "mac_oranx", "mac_oran2", "mac_tahmin", "mac_link"));
                    }
                }
                break;
            case "digerlist":
                for (Map<String, String> row : matches(hangi, tarih)) {
                    values.put(pick(row, "kategori", "tarih", "saat", "takimlar", "tahmin"));
                }
                break;
            case "futbol_ekle":
            case "diger_ekle":
                String category = gorev.equals("futbol_ekle") ? "futbol" : hangi;
                for (Map<String, String> row : matches(category, tarih)) {
                    values.put(new JSONObject().put("takimlar",
                            row.containsKey("mac_takim") ? row.get("mac_takim") : row.get("takimlar")));
                }
                synchronized (added) {
                    added.add(tarih + " " + category);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown gorev " + gorev);
        }
        return new JSONObject().put("degerler", values).toString();
    }

    private boolean isAdded(String tarih, String category) {
        synchronized (added) {
            return added.contains(tarih + " " + category);
        }
    }

    /** The rows of a category on a date; a null date matches every date. */
    private List<Map<String, String>> matches(String category, String tarih) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : rows) {
            if (row.get("kategori").equals(category) && (tarih == null || row.get("tarih").equals(tarih))) {
                found.add(row);
            }
        }
        return found;
    }

    private static JSONObject pick(Map<String, String> row, String... keys) throws Exception {
        JSONObject object = new JSONObject();
        for (String key : keys) {
            object.put(key, row.get(key));
        }
        return object;
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
