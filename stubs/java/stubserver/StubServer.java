package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own HTTP server, on 127.0.0.1: a route table over a store seeded from
 * stubs/data (or the directory in the system property stubserver.data). Each area of the app
 * registers its calls in a Routes class listed in AREAS; a call's path is the ConfigSource member
 * whose template names it. The HTTP is read by hand because the app's URLs carry raw JSON
 * ("parameter={...}"), which com.sun.net.httpserver turns away as a bad request line.
 */
public class StubServer {

    /** One line per area of the app. */
    private static final Routes[] AREAS = {
            new ConfigRoutes(),
            new AccountRoutes(),
            new FileRoutes(),
            new FindRoutes(),
            new LibraryRoutes(),
            new LibraryPageRoutes(),
            new SingerRoutes(),
            new SongListRoutes(),
            new SongFormRoutes(),
            new CategoryRoutes(),
            new MyRoutes(),
            new SettingsRoutes(),
            new SocialRoutes(),
            new RoomRoutes(),
    };

    /** Bytes a paced answer sends at a time. */
    private static final int CHUNK = 16 * 1024;

    private static StubServer running = null;

    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Store store;
    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "StubServer");
        t.setDaemon(true);
        return t;
    });
    private final String baseUrl;

    private StubServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        socket = new ServerSocket();
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        baseUrl = "http://127.0.0.1:" + socket.getLocalPort();
        for (Routes area : AREAS) {
            area.register(this);
        }
        workers.execute(this::acceptLoop);
    }

    /**
     * Starts the server on the port (0 for any free one) and returns its base URL; a server
     * already running is stopped first.
     */
    public static synchronized String start(int port) throws IOException {
        stop();
        running = new StubServer(port, new File(System.getProperty("stubserver.data", "stubs/data")));
        return running.baseUrl;
    }

    public static synchronized void stop() {
        stubserver.room.RoomServer.stop();
        if (running != null) {
            try {
                running.socket.close();
            } catch (IOException e) {
                // already closed
            }
            running.workers.shutdownNow();
            running = null;
        }
    }

    /** The running server, for tests that look into its store. */
    public static synchronized StubServer get() {
        return running;
    }

    /** Sets the handler of a call; returns the one it replaces. */
    public Route route(String name, Route route) {
        return routes.put("/" + name, route);
    }

    public Store store() {
        return store;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** An absolute URL for a path the store holds (such as "files/cover1.png"); URLs pass as given. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? "" : "/") + path;
    }

    /** A copy of the row whose file fields are absolute URLs. */
    public JSONObject withUrls(JSONObject row, String... fields) {
        JSONObject copy = (JSONObject) row.clone();
        for (String field : fields) {
            copy.put(field, url(row.getString(field)));
        }
        return copy;
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            // The target runs to the last space, as a raw space may stand in the app's JSON.
            String requestLine = readLine(in);
            int first = requestLine.indexOf(' ');
            int last = requestLine.lastIndexOf(' ');
            if (first < 0 || last <= first) {
                return;
            }
            Map<String, String> headers = new HashMap<String, String>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            byte[] body = readBody(in, headers);
            String method = requestLine.substring(0, first);
            Answer answer;
            try {
                answer = answer(new Call(method, requestLine.substring(first + 1, last), headers, body,
                        s.getInetAddress().getHostAddress()));
            } catch (RuntimeException e) {
                answer = Answer.status(400);
            }
            write(s.getOutputStream(), answer, "HEAD".equals(method));
        } catch (IOException e) {
            // the client went away
        }
    }

    private Answer answer(Call call) {
        Route route = routes.get(call.path);
        if (route == null) {
            route = routes.get(call.path.substring(0, call.path.indexOf('/', 1) + 1));
        }
        if (route == null) {
            return Answer.status(404);
        }
        try {
            return route.answer(call);
        } catch (Exception e) {
            e.printStackTrace();
            return Answer.status(500);
        }
    }

    private static void write(OutputStream out, Answer answer, boolean headOnly) throws IOException {
        String head = "HTTP/1.1 " + answer.status + " " + (answer.status < 300 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + answer.type + "\r\n"
                + "Content-Length: " + answer.body.length + "\r\n"
                + (answer.range == null ? "Accept-Ranges: bytes\r\n" : "Content-Range: " + answer.range + "\r\n")
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!headOnly) {
            // A paced answer goes out a chunk at a time, as a large file comes over a real line.
            int chunk = answer.pause > 0 ? CHUNK : answer.body.length;
            for (int from = 0; from < answer.body.length; from += chunk) {
                out.write(answer.body, from, Math.min(chunk, answer.body.length - from));
                out.flush();
                try {
                    Thread.sleep(answer.pause);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b == -1) {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                body.write(in.readNBytes(size));
            }
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length.trim()));
    }
}
