// Stands in for the class-room socket library (socket_chat): a TCP client sending and receiving one JSON object per line
package com.example.administrator.socket_chat;

import android.os.Handler;
import android.os.Looper;

import com.example.administrator.socket_chat.chat_init.Cfg;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lines are {"code": a Cfg code, "cid": ..., "uid": ..., ...}. connect sends ONLINE; every line the server sends reaches
 * the listener on the main thread. A failed connection or a dropped one (not after close) arrives as
 * {"code": Cfg.EXCEPTION, "msg": ...}.
 */
public class ChatClient {
    private final String host;
    private final int port;
    private final Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile Writer out;
    private volatile boolean closed;
    private String cid = "", uid = "";

    public ChatClient(String host, int port, Listener l) {
        this.host = host;
        this.port = port;
        this.listener = l;
    }

    /** Connects on a background thread and sends ONLINE for the class cid and the user uid. */
    public void connect(final String cid, final String uid) {
        this.cid = cid;
        this.uid = uid;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                read();
            }
        }, "ChatClient");
        t.setDaemon(true);
        t.start();
    }

    private void read() {
        try {
            socket = new Socket(host, port);
            if (closed) {
                socket.close();
                return;
            }
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            JSONObject online = new JSONObject();
            online.put("code", Cfg.ONLINE);
            send(online.toString());
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.trim().isEmpty()) deliver(line);
            }
            if (!closed) failed("连接已断开");
        } catch (IOException | JSONException e) {
            if (!closed) failed("连接失败");
        }
    }

    /** Sends one message; cid and uid are added when the json lacks them. */
    public void send(final String json) {
        if (closed) return;
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject o = new JSONObject(json);
                    if (!o.has("cid")) o.put("cid", cid);
                    if (!o.has("uid")) o.put("uid", uid);
                    Writer w = out;
                    if (w == null || closed) return;
                    w.write(o.toString() + "\n");
                    w.flush();
                } catch (IOException | JSONException e) {
                    if (!closed) failed("发送失败");
                }
            }
        });
    }

    public void close() {
        closed = true;
        writer.shutdown();
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void failed(String msg) {
        try {
            JSONObject o = new JSONObject();
            o.put("code", Cfg.EXCEPTION);
            o.put("msg", msg);
            deliver(o.toString());
        } catch (JSONException ignored) {
        }
    }

    private void deliver(final String json) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!closed) listener.onMessage(json);
            }
        });
    }

    public interface Listener {
        void onMessage(String json);
    }
}
