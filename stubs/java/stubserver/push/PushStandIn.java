/*
 * Stand-in for the push server (the real one can't be had). It speaks vvpush's packet format:
 * a header byte (type << 4 | channel), then for packets with a body a two-byte length and the
 * body. It accepts a client's login (type 1, checked against md5(deviceId + "PushClient")),
 * answers with a connect ack (type 2), answers heartbeats (type 3) with type 4, and push()
 * sends a publish (type 5, channel 1) whose tag tells the app which messages to fetch.
 */
package stubserver.push;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushStandIn implements Runnable {
    /** Keep-alive lifetime sent in the ack, in minutes. */
    private static final int LIFETIME = 1;

    private final ServerSocket server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private long nextId = 1;

    public PushStandIn(int port) throws IOException {
        server = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this, "PushStandIn");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Device ids of the clients that have logged in. */
    public synchronized List<String> loggedIn() {
        List<String> ids = new java.util.ArrayList<>();
        for (Client c : clients) {
            if (c.deviceId != null) {
                ids.add(c.deviceId);
            }
        }
        return ids;
    }

    /**
     * Publishes to every logged-in client; tag "1" is a new chat message, "2" a new dynamic.
     * Returns how many clients it reached.
     */
    public synchronized int push(String tag, String payload) {
        byte[] token = tag.getBytes(StandardCharsets.UTF_8);
        byte[] data = payload.getBytes(StandardCharsets.UTF_8);
        ByteBuffer body = ByteBuffer.allocate(4 + 4 + token.length + 4 + data.length);
        body.putInt((int) nextId++).putInt(token.length).put(token).putInt(data.length).put(data);
        int sent = 0;
        for (Client c : clients) {
            if (c.deviceId != null && c.send(5, 1, body.array())) {
                sent++;
            }
        }
        return sent;
    }

    public void close() throws IOException {
        server.close();
        for (Client c : clients) {
            c.close();
        }
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Client client = new Client(server.accept());
                clients.add(client);
                new Thread(client, "PushStandIn-client").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    class Client implements Runnable {
        final Socket socket;
        volatile String deviceId;

        Client(Socket socket) {
            this.socket = socket;
        }

        synchronized boolean send(int type, int channel, byte[] body) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((type << 4) | channel);
                if (body.length > 0) {
                    out.write(body.length >> 8);
                    out.write(body.length & 0xff);
                    out.write(body);
                }
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int header = in.readUnsignedByte();
                    int type = header >> 4;
                    byte[] body = new byte[0];
                    // Heartbeat (3) and its ack (4) have no body.
                    if (type != 3 && type != 4) {
                        body = new byte[in.readUnsignedShort()];
                        in.readFully(body);
                    }
                    if (type == 1) {
                        ByteBuffer b = ByteBuffer.wrap(body);
                        b.get();
                        String name = readString(b);
                        String value = readString(b);
                        boolean ok = value.equals(md5(name + "PushClient"));
                        send(2, 0, new byte[]{(byte) (ok ? 0 : 4), (byte) LIFETIME});
                        if (!ok) {
                            break;
                        }
                        deviceId = name;
                    } else if (type == 3) {
                        send(4, 0, new byte[0]);
                    }
                }
            } catch (Exception e) {
                // client gone
            } finally {
                clients.remove(this);
                close();
            }
        }

        private String readString(ByteBuffer b) {
            byte[] bytes = new byte[b.getInt()];
            b.get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }
}
