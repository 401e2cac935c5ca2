package com.pelvalix.wlkt.host;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the teacher's class server (the classroom server the app reaches over TCP through
 * control.ControlChannel), which can't be had here. It listens on 127.0.0.1 and speaks the app's
 * frames: a 4-byte little-endian total length; the JSON text as LE int (length + 1), UTF-8 bytes
 * and a 0 byte; an LE int block count; each block as LE int buffer id, LE int length, bytes.
 * It answers a student's "userlogin" with "responselogin" 0 and "useronline" for the teacher,
 * ignores keep-alives, prints what the app sends (answers with their blocks, hands-up, votes,
 * logs), hands the answers handed in to the web API's store (started with it by Servers), as the
 * school platform holds what its class server collects, and sends the teacher's commands, given
 * one a line on standard input (main) or through command(String):
 *   online [NAME]                   teacher online ("useronline" true, data.name; default Teacher,
 *                                   also sent after each login)
 *   offline                         teacher offline ("useronline" false)
 *   kick [USERID]                   "responselogin" 1: forced offline (all students, or one)
 *   drop [USERID]                   closes the connection (all students, or one), as a dropped
 *                                   network does
 *   start_exercise [FILE] [1|2]     teachercontrol start_exercise with the question set FILE
 *                                   (default stubs/host/classroom/questions.json, an option and a
 *                                   written question; classroom/objective.json has two option
 *                                   questions), question_source
 *                                   1 (screenshot test, zips in the packet) or 2 (course-sheet test,
 *                                   zips downloaded by resource id); default the file's own source
 *   stop_exercise | finish_exercise | cancel_exercise      for the current exercise
 *   set_correct_answer              the current question set under "set_correct_answer"
 *   start_hands_up | stop_hands_up
 *   start_vote [OPTION,...]         default A,B,C,D
 *   stop_vote
 *   push [IMAGE]                    screen push (teachercontrol, question_source 3), default
 *                                   stubs/host/classroom/screen.png
 *   check_realtime_answer [USERID] | stop_realtime_answer [USERID]
 *   students                        lists the connected students
 * A question set file is JSON: interactive_name, question_source and "questions" in the wire form
 * (question_id, name, category, items, resoure_id) plus per question "render" (the render XML
 * file, sent gzip'd in a block) and "resource" (the question's resource zip), both named relative
 * to the set file.
 */
public class ClassServer {

    private static final String OUT = "CLASS ";

    private final int requestedPort;
    private final ObjectMapper mapper = new ObjectMapper();
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    /** What the server printed, in order: what the app sent, what the teacher sent, connections. */
    public final List<String> transcript = new CopyOnWriteArrayList<>();
    private final File dir = new File(System.getProperty("stubs.dir", "stubs/host"), "classroom");
    private final String classRecordId = braced(UUID.randomUUID());
    private ServerSocket server;
    private String teacherName = "Teacher";
    private File questionSet;
    private int questionSource;
    private String interactiveId;
    private String handsUpId;
    private int handsUpCount;
    private String voteId;
    private List<String> voteOptions = new ArrayList<>();
    /** The web API whose store keeps the answers handed in, as the school platform holds them (set by Servers; none alone). */
    WebApiServer web;

    /** A connected app: its socket and what its userlogin said. */
    private static class Client {
        final Socket socket;
        String userId;
        int classroomId;

        Client(Socket socket) {
            this.socket = socket;
        }

        @Override
        public String toString() {
            return socket.getRemoteSocketAddress() + (userId == null ? "" : " user " + userId);
        }
    }

    /** One frame: the JSON and its data blocks by buffer id. */
    private static class Frame {
        ObjectNode json;
        final Map<Integer, byte[]> blocks = new LinkedHashMap<>();

        Frame(ObjectNode json) {
            this.json = json;
        }
    }

    /** Port 0 takes a free port. */
    public ClassServer(int port) {
        this.requestedPort = port;
    }

    public ClassServer start() throws IOException {
        server = new ServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "class-server");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The user ids of the students connected and logged in now. */
    public List<String> students() {
        List<String> ids = new ArrayList<>();
        for (Client c : clients) {
            if (c.userId != null) {
                ids.add(c.userId);
            }
        }
        return ids;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            print("close: " + e);
        }
        for (Client c : clients) {
            closeQuietly(c);
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Client c = new Client(server.accept());
                clients.add(c);
                print("connected " + c);
                Thread t = new Thread(() -> serve(c), "class-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    print("accept: " + e);
                }
            }
        }
    }

    private void serve(Client c) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(c.socket.getInputStream()));
            while (true) {
                received(c, read(in));
            }
        } catch (EOFException e) {
            print("disconnected " + c);
        } catch (IOException e) {
            print("closed " + c + ": " + e);
        } finally {
            clients.remove(c);
            closeQuietly(c);
        }
    }

    // ---- what the app sends ----

    private void received(Client c, Frame f) throws IOException {
        ObjectNode j = f.json;
        if (j.has("keepalive")) {
            return;
        }
        if (j.has("userlogin")) {
            c.userId = j.path("userid").asText();
            c.classroomId = j.path("classroomid").asInt();
            print("userlogin from " + c + ": " + text(j));
            ObjectNode r = mapper.createObjectNode();
            r.put("responselogin", 0);
            r.put("role", "student");
            r.put("userid", c.userId);
            r.put("classroomid", String.valueOf(c.classroomId));
            send(c, new Frame(r));
            send(c, new Frame(online(true)));
            return;
        }
        String p2p = j.path("p2p_command").asText();
        if (j.has("answers_buffer_id")) {
            print(("realtime_answer".equals(p2p) ? "realtime answers" : "answers") + " from " + c + ": " + text(j));
            for (Map.Entry<Integer, byte[]> b : f.blocks.entrySet()) {
                String what;
                if (b.getKey() == j.path("answers_buffer_id").asInt()) {
                    what = "answers (" + j.path("answers_encoding").asText() + "): " + gunzip(b.getValue());
                } else if (j.has("thumbnail_buffer_id") && b.getKey() == j.path("thumbnail_buffer_id").asInt()) {
                    what = "thumbnail ." + j.path("thumbnail_suffix").asText();
                } else {
                    what = "answer file";
                }
                print("  block " + b.getKey() + ", " + b.getValue().length + " bytes, " + what);
            }
            if (web != null && !"realtime_answer".equals(p2p)) {
                keep(c, j.path("interactive_id").asText(), gunzip(f.blocks.get(j.path("answers_buffer_id").asInt())));
            }
        } else if ("hands_up_response".equals(p2p)) {
            String id = j.path("hands_up_id").asText();
            print("hands up " + (id.equals(handsUpId) ? "#" + (++handsUpCount) + " " : "") + "from " + c + ": " + text(j));
        } else if ("vote_response".equals(p2p)) {
            int result = j.path("vote_result").asInt();
            List<String> chosen = new ArrayList<>();
            for (int i = 1; i <= voteOptions.size(); i++) {
                if ((result & (1 << i)) != 0) {
                    chosen.add(voteOptions.get(i - 1));
                }
            }
            print("vote " + chosen + " from " + c + ": " + text(j));
        } else if (j.has("logcollect")) {
            print("log from " + c + ": " + j.path("lines"));
        } else {
            print("packet from " + c + ": " + text(j) + (f.blocks.isEmpty() ? "" : " +" + f.blocks.size() + " blocks"));
        }
    }

    /** Each answer handed in goes into the web API's answers under its AnswerId, so the notes the app submits on it are taken. */
    private void keep(Client c, String interactiveId, String answers) throws IOException {
        synchronized (web.db) {
            for (JsonNode a : mapper.readTree(answers)) {
                String guid = a.path("AnswerId").asText().toLowerCase();
                ObjectNode row = web.find("answers", "Guid", guid);
                if (row == null) {
                    row = web.table("answers").addObject();
                    row.put("Guid", guid);
                    row.putArray("DataList");
                }
                row.put("Source", 0);
                row.put("SourceGuid", interactiveId.replaceAll("[{}]", "").toLowerCase());
                row.put("UserId", Integer.parseInt(c.userId));
                row.put("QuestionGuid", a.path("Id").asText());
                Api.touch(row);
            }
        }
    }

    // ---- the teacher's commands ----

    /** Runs one command line (see the top comment). */
    public synchronized void command(String line) {
        String[] w = line.trim().split("\\s+");
        String arg = w.length > 1 ? w[1] : null;
        try {
            switch (w[0]) {
                case "online":
                    if (arg != null) {
                        teacherName = line.trim().substring(w[0].length()).trim();
                    }
                    sendAll(online(true));
                    break;
                case "offline":
                    sendAll(online(false));
                    break;
                case "drop":
                    for (Client c : students(arg)) {
                        closeQuietly(c);
                    }
                    break;
                case "kick":
                    for (Client c : students(arg)) {
                        ObjectNode r = mapper.createObjectNode();
                        r.put("responselogin", 1);
                        r.put("role", "student");
                        r.put("userid", c.userId);
                        send(c, new Frame(r));
                    }
                    break;
                case "start_exercise":
                    questionSet = new File(dir, "questions.json");
                    questionSource = 0;
                    for (int i = 1; i < w.length; i++) {
                        if (w[i].matches("[12]")) {
                            questionSource = Integer.parseInt(w[i]);
                        } else {
                            questionSet = new File(w[i]);
                        }
                    }
                    if (questionSource == 0) {
                        questionSource = mapper.readTree(questionSet).path("question_source").asInt(1);
                    }
                    interactiveId = braced(UUID.randomUUID());
                    for (Client c : students(null)) {
                        send(c, exercise("teachercontrol", "start_exercise", c));
                    }
                    break;
                case "stop_exercise":
                case "cancel_exercise":
                    if (hasExercise()) {
                        ObjectNode j = mapper.createObjectNode();
                        j.put("teachercontrol", 0);
                        j.put("command", w[0]);
                        j.put("interactive_id", interactiveId);
                        j.put("question_source", questionSource);
                        sendAll(j);
                    }
                    break;
                case "finish_exercise":
                case "set_correct_answer":
                    if (hasExercise()) {
                        for (Client c : students(null)) {
                            send(c, exercise(w[0].equals("finish_exercise") ? "teachercontrol" : "set_correct_answer", w[0], c));
                        }
                    }
                    break;
                case "start_hands_up":
                    handsUpId = braced(UUID.randomUUID());
                    handsUpCount = 0;
                    sendAll(p2p(w[0], "hands_up_id", handsUpId));
                    break;
                case "stop_hands_up":
                    sendAll(p2p(w[0], "hands_up_id", handsUpId));
                    break;
                case "start_vote":
                    voteId = UUID.randomUUID().toString();
                    voteOptions = Arrays.asList((arg == null ? "A,B,C,D" : arg).split(","));
                    ObjectNode vote = p2p(w[0], "vote_id", voteId);
                    ArrayNode options = vote.putArray("vote_options");
                    for (String o : voteOptions) {
                        options.add(o);
                    }
                    sendAll(vote);
                    break;
                case "stop_vote":
                    sendAll(p2p(w[0], "vote_id", voteId));
                    break;
                case "push": {
                    File image = arg == null ? new File(dir, "screen.png") : new File(arg);
                    String name = image.getName();
                    Frame f = new Frame(mapper.createObjectNode());
                    f.json.put("teachercontrol", 0);
                    f.json.put("question_source", 3);
                    f.json.put("interactive_id", braced(UUID.randomUUID()));
                    f.json.put("class_record_id", classRecordId);
                    f.json.put("screenshots_buffer_id", 1);
                    f.json.put("screenshots_suffix", name.substring(name.lastIndexOf('.') + 1));
                    f.blocks.put(1, Files.readAllBytes(image.toPath()));
                    for (Client c : students(null)) {
                        send(c, f);
                    }
                    break;
                }
                case "check_realtime_answer":
                case "stop_realtime_answer":
                    if (hasExercise()) {
                        for (Client c : students(arg)) {
                            ObjectNode j = p2p(w[0], "interactive_id", interactiveId);
                            j.put("student_user_id", Integer.parseInt(c.userId));
                            j.put("incremental", false);
                            send(c, new Frame(j));
                        }
                    }
                    break;
                case "students":
                    for (Client c : clients) {
                        print("  " + c + (c.userId == null ? "" : ", class " + c.classroomId));
                    }
                    break;
                default:
                    print("unknown command: " + w[0] + " (online, offline, kick, drop, start_exercise, stop_exercise,"
                            + " finish_exercise, cancel_exercise, set_correct_answer, start_hands_up, stop_hands_up,"
                            + " start_vote, stop_vote, push, check_realtime_answer, stop_realtime_answer, students)");
            }
        } catch (IOException | RuntimeException e) {
            print(w[0] + " failed: " + e);
        }
    }

    private boolean hasExercise() {
        if (interactiveId == null) {
            print("no exercise started");
        }
        return interactiveId != null;
    }

    private ObjectNode online(boolean online) {
        ObjectNode j = mapper.createObjectNode();
        j.put("useronline", online);
        j.put("role", "teacher");
        j.putObject("data").put("name", teacherName);
        return j;
    }

    private ObjectNode p2p(String command, String idKey, String id) {
        ObjectNode j = mapper.createObjectNode();
        j.put("classroomp2p", 0);
        j.put("p2p_command", command);
        j.put(idKey, id);
        j.put("class_record_id", classRecordId);
        return j;
    }

    /**
     * The current question set in the wire form under the given key: each question's render XML
     * goes gzip'd into a block; its resource zip goes into a block for source 1, or is named by
     * file_id/file_size/file_time/server_path for source 2, which the app downloads.
     */
    private Frame exercise(String key, String command, Client c) throws IOException {
        ObjectNode set = (ObjectNode) mapper.readTree(questionSet);
        File base = questionSet.getAbsoluteFile().getParentFile();
        Frame f = new Frame(mapper.createObjectNode());
        f.json.put(key, 0);
        f.json.put("command", command);
        f.json.put("interactive_id", interactiveId);
        f.json.put("interactive_name", set.path("interactive_name").asText());
        f.json.put("question_source", questionSource);
        f.json.put("fromclassroomid", c.classroomId);
        ArrayNode questions = f.json.putArray("questions");
        for (JsonNode node : set.path("questions")) {
            ObjectNode q = (ObjectNode) node;
            int id = f.blocks.size() + 1;
            f.blocks.put(id, gzip(Files.readAllBytes(new File(base, q.remove("render").asText()).toPath())));
            q.put("render_file_buffer_id", id);
            File zip = new File(base, q.remove("resource").asText());
            if (questionSource == 1) {
                f.blocks.put(id + 1, Files.readAllBytes(zip.toPath()));
                q.put("resource_file_buffer_id", id + 1);
            } else {
                q.put("file_id", q.path("resoure_id").asText().replaceAll("[{}]", ""));
                q.put("file_size", (int) zip.length());
                q.put("file_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(zip.lastModified())));
                q.put("server_path", zip.getName());
            }
            questions.add(q);
        }
        return f;
    }

    private List<Client> students(String userId) {
        List<Client> list = new ArrayList<>();
        for (Client c : clients) {
            if (c.userId != null && (userId == null || userId.equals(c.userId))) {
                list.add(c);
            }
        }
        if (list.isEmpty()) {
            print("no student logged in" + (userId == null ? "" : " as " + userId));
        }
        return list;
    }

    private void sendAll(ObjectNode json) {
        for (Client c : students(null)) {
            send(c, new Frame(json));
        }
    }

    private void send(Client c, Frame f) {
        try {
            byte[] frame = encode(mapper.writeValueAsString(f.json), f.blocks);
            synchronized (c) {
                OutputStream out = c.socket.getOutputStream();
                out.write(frame);
                out.flush();
            }
            print("sent to " + c + ": " + text(f.json) + (f.blocks.isEmpty() ? "" : " +" + f.blocks.size() + " blocks"));
        } catch (IOException e) {
            print("send to " + c + " failed: " + e);
        }
    }

    // ---- frames ----

    private Frame read(DataInputStream in) throws IOException {
        byte[] head = new byte[4];
        in.readFully(head);
        int total = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt();
        if (total < 17) {
            throw new IOException("invalid frame size: " + total);
        }
        byte[] body = new byte[total - 4];
        in.readFully(body);
        ByteBuffer b = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
        int len = b.getInt();
        Frame f = new Frame((ObjectNode) mapper.readTree(new String(body, 4, len - 1, StandardCharsets.UTF_8)));
        b.position(4 + len);
        for (int n = b.getInt(); n > 0; n--) {
            int id = b.getInt();
            byte[] data = new byte[b.getInt()];
            b.get(data);
            f.blocks.put(id, data);
        }
        return f;
    }

    private static byte[] encode(String json, Map<Integer, byte[]> blocks) {
        byte[] text = json.getBytes(StandardCharsets.UTF_8);
        int size = 4 + 4 + text.length + 1 + 4;
        for (byte[] data : blocks.values()) {
            size += 8 + data.length;
        }
        ByteBuffer b = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(size).putInt(text.length + 1).put(text).put((byte) 0).putInt(blocks.size());
        for (Map.Entry<Integer, byte[]> e : blocks.entrySet()) {
            b.putInt(e.getKey()).putInt(e.getValue().length).put(e.getValue());
        }
        return b.array();
    }

    /** The app's zip form (fcr.Utils, GzipCompressor): LE int plain length, then gzip. */
    private static byte[] gzip(byte[] plain) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(plain.length).array());
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(plain);
        }
        return out.toByteArray();
    }

    private static String gunzip(byte[] data) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data, 4, data.length - 4))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "(not gzip: " + e + ")";
        }
    }

    private String text(JsonNode json) throws IOException {
        return mapper.writeValueAsString(json);
    }

    private static String braced(UUID id) {
        return "{" + id + "}";
    }

    private static void closeQuietly(Client c) {
        try {
            c.socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void print(String s) {
        transcript.add(s);
        System.out.println(OUT + s);
    }

    /** Runs the stand-in alone: ClassServer [PORT]; commands from standard input, "quit" ends. */
    public static void main(String[] args) throws IOException {
        ClassServer s = new ClassServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        s.print("listening on 127.0.0.1:" + s.port());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.trim().isEmpty()) {
                s.command(line);
            }
        }
        s.stop();
    }
}
