// Stand-in for the Firebase Realtime Database server: a local server that answers the REST form's
// reads (GET /<path>.json) from the JSON tree in database.json beside this file.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseServer implements Runnable {
    /** Read from the project directory, where the build and the tests run. */
    public static final File DATA = new File("stubs/server/database.json");

    public final JSONObject root;
    public final ServerSocket socket;

    public DatabaseServer(int port) throws IOException, JSONException {
        root = new JSONObject(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8));
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Serves on 127.0.0.1:port from a daemon thread until close(). */
    public static DatabaseServer start(int port) throws IOException, JSONException {
        DatabaseServer server = new DatabaseServer(port);
        Thread thread = new Thread(server, "database-server");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // closed, or a client that went away
            }
        }
    }

    /** One request per connection: the node at the path, "null" if there is none. */
    public void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String[] request = String.valueOf(in.readLine()).split(" ");
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
        }
        String status = "200 OK";
        String body;
        // Query parameters such as shallow or orderBy are dropped here; the Firebase REST API
        // honours them.
        String target = request.length > 1 ? request[1].split("\\?")[0] : "";
        // Only GET is served; the Firebase REST API also takes PUT, POST, PATCH and DELETE.
        if (!request[0].equals("GET") || !target.endsWith(".json")) {
            status = "404 Not Found";
            body = "{\"error\":\"Not found\"}";
        } else {
            Object node = root;
            for (String key : target.substring(0, target.length() - 5).split("/")) {
                if (!key.isEmpty()) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(URLDecoder.decode(key, "UTF-8")) : null;
                }
            }
            body = node == null ? "null" : node instanceof String ? JSONObject.quote((String) node) : node.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }
}
