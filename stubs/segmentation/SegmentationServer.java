// Stand-in for the body-segmentation web API that the crop screen's automatic cut-out posts to.
package segmentation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Answers POST /humanbodypp/v2/segment on the loopback port 9191 (R.string.api_url): parses the
 * multipart/form-data upload (fields api_key, api_secret and the file part image_file) and replies
 * {"body_image": <base64 PNG>}, the uploaded image with the pixels that match its border's colour
 * made transparent. A malformed upload gets 400 with an error_message. The parts of the last
 * upload are kept for a look afterwards.
 */
public class SegmentationServer {

    public static final int PORT = 9191;
    public static final String PATH = "/humanbodypp/v2/segment";
    public static HttpServer server;
    public static String boundary;
    public static Map<String, String> fields = new HashMap<>();
    public static Map<String, byte[]> files = new HashMap<>();
    public static Map<String, String> fileNames = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start();
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            server.createContext(PATH, SegmentationServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void handle(HttpExchange exchange) throws IOException {
        String reply;
        int code = 200;
        try {
            parse(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
            // The reply holds only body_image; the public API also sends request_id and time_used.
            reply = "{\"body_image\": \"" + Base64.getEncoder().encodeToString(cutOut(files.get("image_file"))) + "\"}";
        } catch (IllegalArgumentException | IOException e) {
            code = 400;
            reply = "{\"error_message\": \"" + e.getMessage() + "\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Splits the body at the boundary named in the Content-Type header: each part is a delimiter
     * line, headers with a Content-Disposition name (and filename for a file), a blank line, the
     * content and CRLF; the body ends with the closing delimiter.
     */
    public static void parse(String contentType, byte[] body) {
        boundary = null;
        fields = new HashMap<>();
        files = new HashMap<>();
        fileNames = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (contentType == null || !contentType.startsWith("multipart/form-data") || at < 0) {
            throw new IllegalArgumentException("BAD_ARGUMENTS: Content-Type");
        }
        boundary = contentType.substring(at + 9);
        // ISO-8859-1 maps each byte to one char, so file bytes survive the round trip.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        if (!text.startsWith(delimiter + "\r\n") || !text.contains("\r\n" + delimiter + "--")) {
            throw new IllegalArgumentException("BAD_ARGUMENTS: boundary");
        }
        int start = 0;
        while (!text.startsWith(delimiter + "--", start)) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                throw new IllegalArgumentException("BAD_ARGUMENTS: part");
            }
            String headers = text.substring(start + delimiter.length() + 2, headersEnd);
            String content = text.substring(headersEnd + 4, next);
            String name = param(headers, "name");
            String fileName = param(headers, "filename");
            if (name == null) {
                throw new IllegalArgumentException("BAD_ARGUMENTS: name");
            }
            if (fileName == null) {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                fileNames.put(name, fileName);
            }
            start = next + 2;
        }
        // Only that api_key and api_secret are present is checked; the public service also rejects
        // keys it does not know.
        for (String key : new String[]{"api_key", "api_secret"}) {
            if (!fields.containsKey(key)) {
                throw new IllegalArgumentException("MISSING_ARGUMENTS: " + key);
            }
        }
        if (!files.containsKey("image_file")) {
            throw new IllegalArgumentException("MISSING_ARGUMENTS: image_file");
        }
    }

    public static String param(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    /**
     * The uploaded image as PNG, with every pixel within 32 per channel of the top-left corner's
     * colour made transparent.
     */
    public static byte[] cutOut(byte[] image) throws IOException {
        BufferedImage in = ImageIO.read(new ByteArrayInputStream(image));
        if (in == null) {
            throw new IOException("IMAGE_ERROR_UNSUPPORTED_FORMAT: image_file");
        }
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_ARGB);
        int border = in.getRGB(0, 0);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int rgb = in.getRGB(x, y);
                boolean match = true;
                for (int shift = 0; shift <= 16; shift += 8) {
                    match &= Math.abs(((rgb >> shift) & 0xff) - ((border >> shift) & 0xff)) <= 32;
                }
                out.setRGB(x, y, match ? 0 : rgb | 0xff000000);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "png", bytes);
        return bytes.toByteArray();
    }
}
