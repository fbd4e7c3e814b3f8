/*
 * Runs a minimal HTTP/1.0 responder on the loopback interface that reads only the first line of
 * each connection, extracts launch parameters from its query string and passes them to the
 * StateListener. start binds the socket and spawns the accept thread, which serves one connection
 * at a time while the socket stays open.
 */
package com.vv51.mvbox.connection;

import android.content.Context;
import android.net.Uri;

import com.vv51.mvbox.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listens on the loopback port for "GET /launch?mode=..&moduleName=..&paramJson=..&funcName=..&funcInfo=.."
 * (a web page opening the app) and hands the request to the listener.
 */
public class SocialConnector implements Runnable {
    public static final int PORT = 17951;

    private final Logger log = new Logger(getClass().getName());
    private final Context context;
    private final StateListener listener;
    private ServerSocket serverSocket;

    public SocialConnector(Context context, StateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Binds the port here, so a port in use fails the caller; requests are served on a thread.
     */
    public void start() throws IOException {
        // A backlog of 5 caps connections waiting to be accepted.
        serverSocket = new ServerSocket(PORT, 5, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this, "SocialConnector");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            // Each socket is closed after its reply, and the next accept only runs then.
            try (Socket socket = serverSocket.accept()) {
                String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine();
                // Headers and body are never read, and an empty connection gets a 400.
                boolean handled = line != null && handle(line);
                OutputStream out = socket.getOutputStream();
                out.write(((handled ? "HTTP/1.0 200 OK" : "HTTP/1.0 400 Bad Request")
                        + "\r\nContent-Length: 0\r\nAccess-Control-Allow-Origin: *\r\n\r\n").getBytes("UTF-8"));
                out.flush();
            } catch (IOException e) {
                // A failed connection is only logged and the loop continues; once the server
                // socket is closed, accept throws and the loop condition ends the thread.
                log.error("connector " + e);
            }
        }
    }

    private boolean handle(String requestLine) {
        // "GET /launch?mode=2 HTTP/1.1" splits into method, target and version, so parts[1] is
        // "/launch?mode=2".
        String[] parts = requestLine.split(" ");
        if (parts.length < 2 || !parts[1].startsWith("/launch")) {
            return false;
        }
        // Prefixing a scheme and host gives an absolute hierarchical URI, so getQueryParameter can
        // read and decode the query.
        Uri uri = Uri.parse("http://127.0.0.1" + parts[1]);
        int mode;
        try {
            // A missing mode reaches parseInt as null, which throws NumberFormatException, so the
            // reply is 400.
            mode = Integer.parseInt(uri.getQueryParameter("mode"));
        } catch (NumberFormatException e) {
            return false;
        }
        String module = uri.getQueryParameter("moduleName");
        // Without moduleName, the other parameters are ignored; with it, any absent ones are
        // passed as null.
        if (module == null) {
            listener.launchApp(mode);
        } else {
            listener.launchAppWithParams(mode, module, uri.getQueryParameter("paramJson"),
                    uri.getQueryParameter("funcName"), uri.getQueryParameter("funcInfo"));
        }
        return true;
    }
}
