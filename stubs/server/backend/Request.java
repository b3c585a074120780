// Stand-in for the app's backend server: the parameters of one call.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The parsed parameters of one call: the query string, an application/x-www-form-urlencoded
 * body, or a multipart/form-data body. A multipart text part becomes a parameter; a part with a
 * filename is saved in the server's upload folder and kept as the URL the server serves it at
 * (GET /uploads/&lt;unique name&gt;). Body parameters win over query parameters of the same name;
 * of repeated names the last one wins.
 */
public class Request {

    private static final AtomicLong UPLOAD_COUNT = new AtomicLong();

    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> files = new LinkedHashMap<>();
    private final Map<String, Long> fileSizes = new LinkedHashMap<>();
    private final Set<String> failedFiles = new LinkedHashSet<>();
    private String baseUrl = "";

    /** A request made by hand (no upload), e.g. for a test of a handler. */
    public Request(String path, Map<String, String> params) {
        this.path = path;
        if (params != null) {
            this.params.putAll(params);
        }
    }

    /** Reads the exchange's query and body; uploaded files go to uploadDir, served at baseUrl. */
    static Request parse(HttpExchange exchange, File uploadDir, String baseUrl) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Request req = new Request(path, null);
        req.baseUrl = baseUrl;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            req.parseForm(query);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && body.length > 0) {
            String type = contentType.toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                req.parseForm(new String(body, charsetOf(contentType)));
            } else if (type.startsWith("multipart/form-data")) {
                String boundary = headerParams(contentType).get("boundary");
                if (boundary == null) {
                    throw new IOException("multipart body without a boundary");
                }
                req.parseMultipart(body, boundary, uploadDir, baseUrl);
            }
        }
        return req;
    }

    /** The server's URL, "http://127.0.0.1:&lt;port&gt;" ("" for a request made by hand). */
    public String baseUrl() {
        return baseUrl;
    }

    /** The path without the leading slash, decoded: "Users/nurseLogin". */
    public String path() {
        return path;
    }

    /** The parameter's value, or null when the call did not send it. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter's value, or def when the call did not send it. */
    public String param(String name, String def) {
        String value = params.get(name);
        return value == null ? def : value;
    }

    /** True when the call sent every one of the names (empty values count as sent). */
    public boolean has(String... names) {
        for (String name : names) {
            if (!params.containsKey(name)) {
                return false;
            }
        }
        return true;
    }

    /** All text parameters, in the order they came. */
    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** The URL of the file uploaded under the part name (e.g. "file1", "file[0]"), or null. */
    public String file(String name) {
        return files.get(name);
    }

    /** The size in bytes of the file uploaded under the part name, or -1. */
    public long fileSize(String name) {
        Long size = fileSizes.get(name);
        return size == null ? -1 : size;
    }

    /** True when a file came under the part name but could not be saved. */
    public boolean fileFailed(String name) {
        return failedFiles.contains(name);
    }

    private void parseForm(String text) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary, File uploadDir, String baseUrl) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        while (pos >= 0) {
            int start = pos + first.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineEnd(body, start);
            int end = indexOf(body, next, start);
            if (end < 0) {
                break;
            }
            parsePart(body, start, end, uploadDir, baseUrl);
            pos = end + 2;
        }
    }

    private void parsePart(byte[] body, int start, int end, File uploadDir, String baseUrl) {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headerEnd < 0 || headerEnd + 4 > end) {
            return;
        }
        String disposition = null;
        String contentType = null;
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = line.substring(0, colon).trim().toLowerCase();
            if (name.equals("content-disposition")) {
                disposition = line.substring(colon + 1).trim();
            } else if (name.equals("content-type")) {
                contentType = line.substring(colon + 1).trim();
            }
        }
        if (disposition == null) {
            return;
        }
        Map<String, String> dispositionParams = headerParams(disposition);
        String name = dispositionParams.get("name");
        if (name == null) {
            return;
        }
        int dataStart = headerEnd + 4;
        String filename = dispositionParams.get("filename");
        if (filename == null) {
            Charset charset = contentType == null ? StandardCharsets.UTF_8 : charsetOf(contentType);
            params.put(name, new String(body, dataStart, end - dataStart, charset));
        } else if (!filename.isEmpty()) {
            String unique = "u" + UPLOAD_COUNT.incrementAndGet() + "-" + safeName(filename);
            try (OutputStream out = new FileOutputStream(new File(uploadDir, unique))) {
                out.write(body, dataStart, end - dataStart);
                files.put(name, baseUrl + "/uploads/" + unique);
                fileSizes.put(name, (long) (end - dataStart));
            } catch (IOException e) {
                failedFiles.add(name);
            }
        }
    }

    /**
     * The parameters of a header value such as
     * form-data; name="file1"; filename="image.jpg" or multipart/form-data; boundary=xyz.
     * Names are lower-cased; quoted values lose their quotes and backslash escapes; the first
     * token (the value itself) is left out.
     */
    static Map<String, String> headerParams(String header) {
        Map<String, String> result = new LinkedHashMap<>();
        List<String> pieces = new ArrayList<>();
        StringBuilder piece = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < header.length(); i++) {
            char c = header.charAt(i);
            if (quoted && c == '\\' && i + 1 < header.length()) {
                piece.append(c).append(header.charAt(++i));
            } else if (c == '"') {
                quoted = !quoted;
                piece.append(c);
            } else if (c == ';' && !quoted) {
                pieces.add(piece.toString());
                piece.setLength(0);
            } else {
                piece.append(c);
            }
        }
        pieces.add(piece.toString());
        for (int i = 1; i < pieces.size(); i++) {
            String p = pieces.get(i).trim();
            int eq = p.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String name = p.substring(0, eq).trim().toLowerCase();
            String value = p.substring(eq + 1).trim();
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                StringBuilder unquoted = new StringBuilder();
                for (int j = 1; j < value.length() - 1; j++) {
                    char c = value.charAt(j);
                    if (c == '\\' && j + 1 < value.length() - 1) {
                        c = value.charAt(++j);
                    }
                    unquoted.append(c);
                }
                value = unquoted.toString();
            }
            result.put(name, value);
        }
        return result;
    }

    private static Charset charsetOf(String contentType) {
        String charset = headerParams(contentType).get("charset");
        try {
            return charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset);
        } catch (IllegalArgumentException e) {
            return StandardCharsets.UTF_8;
        }
    }

    /** The last path segment of a filename, with anything but letters, digits, . _ - as _. */
    private static String safeName(String filename) {
        String base = filename.substring(Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1);
        StringBuilder safe = new StringBuilder();
        for (int i = 0; i < base.length(); i++) {
            char c = base.charAt(i);
            boolean plain = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '_' || c == '-';
            safe.append(plain ? c : '_');
        }
        return safe.length() == 0 ? "file" : safe.toString();
    }

    private static int skipLineEnd(byte[] body, int pos) {
        if (pos + 1 < body.length && body[pos] == '\r' && body[pos + 1] == '\n') {
            return pos + 2;
        }
        if (pos < body.length && body[pos] == '\n') {
            return pos + 1;
        }
        return pos;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
