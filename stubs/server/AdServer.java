package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the ad server (switch, cloud control, ad-group configs with house ads and their
 * images, statistics) and for the share server (app info, image upload), which can't be had here.
 * It answers from a JSON data file on HTTPS at 127.0.0.1:443 and, for the debug address that
 * reaches it through the HTTP proxy setting, on plain HTTP at 127.0.0.1:8081.
 * Usage: java -cp classes server.AdServer data.json keystore storepass logfile
 */
public class AdServer implements HttpHandler {
    private final Map<?, ?> data;
    private final File imageDir;
    private final Path log;
    private final Map<String, byte[]> shared = Collections.synchronizedMap(new HashMap<String, byte[]>());

    private AdServer(File dataFile, Path log) throws IOException {
        data = (Map<?, ?>) new JsonReader(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).value();
        imageDir = new File(dataFile.getAbsoluteFile().getParentFile(), "img");
        this.log = log;
        Files.write(log, new byte[0]);
    }

    public static void main(String[] args) throws Exception {
        // replies go out at once, as from a real server, not each body held back some 40 ms
        // until the client acknowledges the headers' packet
        System.setProperty("sun.net.httpserver.nodelay", "true");
        AdServer handler = new AdServer(new File(args[0]), Paths.get(args[3]));
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, args[2].toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, args[2].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8081), 0);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", handler);
            server.start();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        File image = new File(imageDir, path.substring(path.lastIndexOf('/') + 1));
        Object reply;
        if (path.equals("/conf/admodule")) {
            reply = data.get("switch");
        } else if (path.equals("/conf/index")) {
            reply = data.get("cloud");
        } else if (path.equals("/ads/index")) {
            Map<?, ?> mids = (Map<?, ?>) data.get("mids");
            String mid = params(exchange, body).get("mid");
            reply = mids.containsKey(mid) ? mids.get(mid) : Collections.singletonMap("result", 0);
        } else if (path.equals("/stat/index")) {
            // one line per statistic: the address it was sent to, then its body
            writeLog(address(exchange) + " " + new String(body, StandardCharsets.UTF_8).replaceAll("\\s*\n\\s*", " "));
            reply = Collections.singletonMap("result", 1);
        } else if (path.startsWith("/img/") && image.isFile()) {
            // cacheable, so that the SDK's image cache keeps the creatives
            exchange.getResponseHeaders().set("Cache-Control", "public, max-age=86400");
            send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            return;
        } else if (shared.containsKey(path)) {
            send(exchange, 200, URLConnection.guessContentTypeFromName(path), shared.get(path));
            return;
        } else if (path.equals("/connect/appinfo") || path.equals("/connect/share")) {
            reply = connect(exchange, path, body);
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Share server: both paths need a known appid and appSecret. The app info is the app's "info"
     * from the data file; an upload (multipart part "file") is kept and its address given back.
     */
    private Map<String, Object> connect(HttpExchange exchange, String path, byte[] body) throws IOException {
        Map<String, String> params = params(exchange, body);
        Map<String, Object> reply = new LinkedHashMap<>();
        for (Object app : (List<?>) data.get("apps")) {
            Map<?, ?> known = (Map<?, ?>) app;
            if (known.get("appid").equals(params.get("appid")) && known.get("appSecret").equals(params.get("appSecret"))) {
                reply.put("state", "ok");
                reply.put("message", "ok");
                if (path.endsWith("appinfo")) {
                    reply.put("data", known.get("info"));
                } else {
                    String sharePath = "/shared/" + shared.size() + "-" + params.get("filename").replaceAll("[^\\w.-]", "_");
                    shared.put(sharePath, params.get("file").getBytes(StandardCharsets.ISO_8859_1));
                    reply.put("data", Collections.singletonMap("share_path", address(exchange).resolve(sharePath).toString()));
                }
                return reply;
            }
        }
        reply.put("state", "fail");
        reply.put("message", "unknown appid or wrong appSecret");
        return reply;
    }

    /**
     * The address asked for: the debug address arrives through the proxy in absolute form, the
     * others by their Host header.
     */
    private static URI address(HttpExchange exchange) {
        URI uri = exchange.getRequestURI();
        return uri.isAbsolute() ? uri : URI.create("https://" + exchange.getRequestHeaders().getFirst("Host") + uri);
    }

    /**
     * The query's and the body's parameters: url-encoded, or multipart form data, whose values are
     * kept as ISO-8859-1 text so that a file's bytes survive; a file part also gives "filename".
     */
    private static Map<String, String> params(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, String> params = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String head = part.substring(0, end);
                String value = part.substring(end + 4, part.length() - 2);
                String filename = quoted(head, " filename");
                if (filename != null) {
                    params.put("filename", filename);
                } else {
                    value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
                params.put(quoted(head, " name"), value);
            }
            body = new byte[0];
        }
        String query = exchange.getRequestURI().getRawQuery() + "&" + new String(body, StandardCharsets.UTF_8);
        for (String pair : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                params.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
            }
        }
        return params;
    }

    /**
     * The value of a part header's key="value", or null.
     */
    private static String quoted(String head, String key) {
        int start = head.indexOf(key + "=\"");
        return start < 0 ? null : head.substring(start + key.length() + 2, head.indexOf('"', start + key.length() + 2));
    }

    private synchronized void writeLog(String line) throws IOException {
        Files.write(log, (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String json(Object value) {
        if (value instanceof Map || value instanceof List) {
            boolean object = value instanceof Map;
            StringBuilder text = new StringBuilder();
            for (Object item : object ? ((Map<?, ?>) value).entrySet() : (List<?>) value) {
                text.append(text.length() == 0 ? "" : ",");
                text.append(object ? json(((Map.Entry<?, ?>) item).getKey()) + ":" + json(((Map.Entry<?, ?>) item).getValue()) : json(item));
            }
            return object ? "{" + text + "}" : "[" + text + "]";
        }
        if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        return String.valueOf(value);
    }

    /**
     * Reads the data file's JSON: objects become maps, arrays lists, numbers BigDecimal (written
     * back as they were read).
     */
    private static final class JsonReader {
        private final String text;
        private int pos;

        JsonReader(String text) {
            this.text = text;
        }

        private char peek() {
            while (Character.isWhitespace(text.charAt(pos))) pos++;
            return text.charAt(pos);
        }

        Object value() {
            char c = peek();
            if (c == '{' || c == '[') {
                boolean object = c == '{';
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                pos++;
                while (peek() != (object ? '}' : ']')) {
                    if (peek() == ',') {
                        pos++;
                    } else if (object) {
                        String key = (String) value();
                        peek();
                        pos++;
                        map.put(key, value());
                    } else {
                        list.add(value());
                    }
                }
                pos++;
                return object ? map : list;
            }
            if (c == '"') {
                StringBuilder string = new StringBuilder();
                for (pos++; (c = text.charAt(pos++)) != '"'; ) {
                    if (c == '\\') {
                        c = text.charAt(pos++);
                        if (c == 'u') {
                            c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
                            pos += 4;
                        }
                    }
                    string.append(c);
                }
                return string.toString();
            }
            int start = pos;
            while (",}] \t\r\n".indexOf(text.charAt(pos)) < 0) pos++;
            String word = text.substring(start, pos);
            return word.equals("null") ? null : word.equals("true") || word.equals("false") ? Boolean.valueOf(word) : new BigDecimal(word);
        }
    }
}
