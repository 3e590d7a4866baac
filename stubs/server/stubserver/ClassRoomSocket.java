// Stand-in of the class-room chat socket server (the far end of socket_chat.ChatClient): one JSON object per line
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import static stubserver.AccountActions.num;
import static stubserver.AccountActions.s;
import static stubserver.AccountActions.userById;

// Codes of com.example.administrator.socket_chat.chat_init.Cfg. A member first sends ONLINE {cid, uid}; SEND_TEXT and
// SEND_IMG are stored in course_chat, acknowledged to the sender as SEND_SUCCESS and relayed to the room with their
// own code; PING is answered with PING; any other code is relayed to the room as it is.
final class ClassRoomSocket {
    static final int SEND_SUCCESS = 10001, ONLINE = 10003, SEND_TEXT = 10004, SEND_IMG = 10005;
    static final int ACTIVE = 10006, INACTIVE = 10007, EXCEPTION = 10008, PING = 10009;
    // {ServerSocket, Consumer<Socket> of the newest class loader, Runnable closing its connections}; kept in the
    // system properties like StubServer's servers, so a test class of another (Robolectric) class loader finds it
    private static final String KEY = "stubserver.classroom";
    private static final List<Member> MEMBERS = new ArrayList<>();

    private ClassRoomSocket() {
    }

    /** Binds 127.0.0.1 at the port of system.course_host ("host:port") once per JVM; every call drops the old connections. */
    static void start() {
        String[] hp = s(AccountActions.system(StubServer.store()), "course_host").split(":");
        int port = hp.length > 1 ? Integer.parseInt(hp[1].trim()) : 9999;
        synchronized (System.class) {
            Object[] slot = (Object[]) System.getProperties().get(KEY);
            if (slot == null) {
                ServerSocket server;
                try {
                    server = new ServerSocket();
                    server.setReuseAddress(true);
                    server.bind(new InetSocketAddress("127.0.0.1", port));
                } catch (IOException e) {
                    throw new IllegalStateException("class-room socket cannot start", e);
                }
                Object[] held = slot = new Object[3];
                System.getProperties().put(KEY, slot);
                daemon(() -> accept(server, held), "classroom-accept");
            } else {
                ((Runnable) slot[2]).run();
            }
            slot[1] = (Consumer<Socket>) ClassRoomSocket::serve;
            slot[2] = (Runnable) ClassRoomSocket::closeAll;
        }
    }

    @SuppressWarnings("unchecked")
    private static void accept(ServerSocket server, Object[] slot) {
        while (true) {
            Socket socket;
            try {
                socket = server.accept();
            } catch (IOException e) {
                return;
            }
            Consumer<Socket> handler;
            synchronized (System.class) {
                handler = (Consumer<Socket>) slot[1];
            }
            handler.accept(socket);
        }
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket socket) {
        try {
            Member m = new Member(socket);
            synchronized (MEMBERS) {
                MEMBERS.add(m);
            }
            daemon(m::run, "classroom-member");
        } catch (IOException e) {
            close(socket);
        }
    }

    private static void closeAll() {
        for (Member m : members("")) close(m.socket);
    }

    /** The members of the room (all members for ""). */
    private static List<Member> members(String cid) {
        List<Member> out = new ArrayList<>();
        synchronized (MEMBERS) {
            for (Member m : MEMBERS) if (cid.isEmpty() || cid.equals(m.cid)) out.add(m);
        }
        return out;
    }

    /** How many different users are in the room. */
    static int online(String cid) {
        Set<String> uids = new HashSet<>();
        for (Member m : members(cid)) uids.add(m.uid.toLowerCase());
        return uids.size();
    }

    /** Tells the room about a moderation of course_power (act 1 mute, 2 unmute, 3 kick: the member is let go). */
    static void power(String cid, String uid, int act) {
        JsonObject o = new JsonObject();
        o.addProperty("code", act == 1 ? INACTIVE : act == 2 ? ACTIVE : EXCEPTION);
        o.addProperty("cid", cid);
        o.addProperty("uid", uid);
        if (act != 3) {
            for (Member m : members(cid)) m.send(o);
            return;
        }
        o.addProperty("msg", "您已被管理员踢出房间");
        for (Member m : members(cid)) {
            if (m.uid.equalsIgnoreCase(uid)) {
                m.send(o);
                close(m.socket);
            }
        }
    }

    private static void handle(Member m, JsonObject msg) {
        int code = num(msg, "code");
        if (code == PING) {
            JsonObject o = new JsonObject();
            o.addProperty("code", PING);
            m.send(o);
            return;
        }
        if (code == ONLINE) {
            online(m, s(msg, "cid"), s(msg, "uid"));
            return;
        }
        if (m.cid.isEmpty()) {
            error(m, "请先进入直播间", false);
            return;
        }
        msg.addProperty("cid", m.cid);
        msg.addProperty("uid", m.uid);
        if (code != SEND_TEXT && code != SEND_IMG) {
            for (Member x : members(m.cid)) if (x != m) x.send(msg);
            return;
        }
        JsonObject row;
        Store st = StubServer.store();
        synchronized (st) {
            JsonObject c = st.find("courses", "CID", m.cid);
            JsonObject a = CourseActions.attendance(st, m.cid, m.uid);
            int power = a == null ? 1 : num(a, "Power");
            if (c == null || power == 3) {
                error(m, "您已被管理员踢出房间", true);
                return;
            }
            if (power == 2) {
                error(m, "您已被禁言", false);
                return;
            }
            if (s(msg, "content").isEmpty()) {
                error(m, "消息内容为空", false);
                return;
            }
            int rank = CourseActions.rank(c, m.uid), type = num(msg, "itemType");
            if (code == SEND_IMG) type = type == 4 ? 4 : 2;
            else if (type != 5 && type != 6) type = rank == 3 ? 1 : rank == 2 ? 3 : 0;
            if ((type == 5 || type == 6) && !s(msg, "content").contains("(GRH)")) {
                error(m, "系统消息格式错误", false);   // the app splits these rows on "(GRH)" and reads part 1
                return;
            }
            JsonObject u = userById(st, m.uid);
            JsonObject master = st.find("masters", "muid", s(u, "uid"));
            row = new JsonObject();
            row.addProperty("id", st.nextId("course_chat", "id"));
            row.addProperty("cid", m.cid);
            row.addProperty("uid", s(u, "uid"));
            row.addProperty("nickname", master != null ? s(master, "ByName") : s(u, "nickname"));
            row.addProperty("avatar", s(u, "head"));
            row.addProperty("content", s(msg, "content"));
            row.addProperty("createtime", System.currentTimeMillis());
            row.addProperty("rank", rank);
            row.addProperty("audioTime", num(msg, "audioTime"));
            row.addProperty("itemType", type);
            st.insert("course_chat", row);
        }
        JsonObject ack = CourseActions.message(row);
        ack.addProperty("code", SEND_SUCCESS);
        m.send(ack);
        JsonObject out = CourseActions.message(row);
        out.addProperty("code", code);
        for (Member x : members(m.cid)) if (x != m) x.send(out);
    }

    // a member of the course (signed up and paid), its lecturer or its host may enter; the room learns the new count
    private static void online(Member m, String cid, String uid) {
        Store st = StubServer.store();
        String name;
        synchronized (st) {
            JsonObject c = st.find("courses", "CID", cid);
            JsonObject u = userById(st, uid);
            JsonObject a = CourseActions.attendance(st, cid, uid);
            if (c == null || u == null) {
                error(m, "课程不存在", true);
                return;
            }
            if (CourseActions.rank(c, uid) == 1) {
                if (a == null || !"1".equals(s(a, "IsPay"))) {
                    error(m, "请先报名该课程", true);
                    return;
                }
                if (num(a, "Power") == 3) {
                    error(m, "您已被管理员踢出房间", true);
                    return;
                }
            }
            name = s(u, "nickname");
            m.uid = s(u, "uid");
        }
        m.cid = cid;
        JsonObject o = new JsonObject();
        o.addProperty("code", ONLINE);
        o.addProperty("cid", cid);
        o.addProperty("uid", m.uid);
        o.addProperty("nickname", name);
        o.addProperty("online", online(cid));
        for (Member x : members(cid)) x.send(o);
    }

    private static void leave(Member m) {
        synchronized (MEMBERS) {
            MEMBERS.remove(m);
        }
        close(m.socket);
        if (m.cid.isEmpty()) return;
        JsonObject o = new JsonObject();
        o.addProperty("code", ONLINE);
        o.addProperty("cid", m.cid);
        o.addProperty("uid", m.uid);
        o.addProperty("online", online(m.cid));
        o.addProperty("offline", 1);
        for (Member x : members(m.cid)) x.send(o);
    }

    private static void error(Member m, String text, boolean drop) {
        JsonObject o = new JsonObject();
        o.addProperty("code", EXCEPTION);
        o.addProperty("msg", text);
        m.send(o);
        if (drop) close(m.socket);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static final class Member {
        final Socket socket;
        final PrintWriter out;
        volatile String cid = "", uid = "";

        Member(Socket socket) throws IOException {
            this.socket = socket;
            out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
        }

        synchronized void send(JsonObject o) {
            out.print(o + "\n");
            out.flush();
        }

        void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().isEmpty()) continue;
                    JsonObject msg;
                    try {
                        msg = new JsonParser().parse(line).getAsJsonObject();
                    } catch (RuntimeException e) {
                        error(this, "消息格式错误", false);
                        continue;
                    }
                    handle(this, msg);
                }
            } catch (IOException ignored) {
            }
            leave(this);
        }
    }
}
