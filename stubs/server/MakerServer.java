// Stand-in for the maker's server (not to be had), reached by Util.HttpUtilXYPro through ADSDK.HOST: devices and their
// points, shared automations by category with review, downloads, comments, QR-shared lists, and GET /smartvoice.txt
// (src/main/res/raw/smartvoice.json, read from the working directory). Arguments: <port> <data folder>; the state is kept
// in <data folder>/maker.json. An operator approves an upload or a comment by adding its file_id or comment_id as a line
// of <data folder>/approved.txt; the server applies and removes that file on its next request.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class MakerServer {
    static class Dev {
        String dev_id, session_id, regist_type, dev_brand, dev_model;
        int user_point;
    }

    static class Share {
        String file_id, file_name, file_type, file_detail, file_img_url = "", file_password, dev_id, file_time;
        int file_point, file_check_state, file_down_num, file_comment_num;
    }

    static class Msg {
        String comment_id, file_id, dev_id, comment_msg, comment_time;
        int comment_start, comment_check_state;
    }

    static class State {
        Map<String, Dev> devs = new HashMap<>();
        List<Share> files = new ArrayList<>();
        List<Msg> msgs = new ArrayList<>();
        Map<String, String> data = new HashMap<>();
    }

    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static State st;
    private static File dir;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("MakerServer on port " + args[0] + ", data in " + dir.getAbsolutePath());
    }

    public static synchronized void start(int port, String folder) throws IOException {
        dir = new File(folder);
        dir.mkdirs();
        File saved = new File(dir, "maker.json");
        st = saved.exists() ? GSON.fromJson(read(Files.newInputStream(saved.toPath())), State.class) : new State();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/xypro/", MakerServer::xypro);
        server.createContext("/smartvoice.txt", ex -> {
            File f = new File("src/main/res/raw/smartvoice.json");
            send(ex, f.exists() ? 200 : 404, f.exists() ? read(Files.newInputStream(f.toPath())) : "");
        });
        server.start();
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream i = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static synchronized void xypro(HttpExchange ex) throws IOException {
        Object[] r;
        try {
            approve();
            JsonObject b = JsonParser.parseString(read(ex.getRequestBody())).getAsJsonObject();
            r = handle(ex.getRequestURI().getPath().substring("/xypro/".length()), b);
            Files.write(new File(dir, "maker.json").toPath(), GSON.toJson(st).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            r = err("请求错误：" + e);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("code", r[0]);
        res.put("msg", r[1]);
        res.put("data", r[2]);
        send(ex, 200, GSON.toJson(res));
    }

    private static void approve() throws IOException {
        File f = new File(dir, "approved.txt");
        if (!f.exists()) return;
        List<String> ids = Files.readAllLines(f.toPath()).stream().map(String::trim).collect(Collectors.toList());
        for (Share s : st.files) if (ids.contains(s.file_id)) s.file_check_state = 1;
        for (Msg m : st.msgs) if (ids.contains(m.comment_id)) m.comment_check_state = 1;
        f.delete();
    }

    private static Object[] ok(Object data) {
        return new Object[]{0, "成功", data};
    }

    private static Object[] err(String msg) {
        return new Object[]{1, msg, null};
    }

    private static String s(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString() : "";
    }

    private static int i(JsonObject b, String key) {
        return b.has(key) ? b.get(key).getAsInt() : 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static Share file(String id) {
        return st.files.stream().filter(s -> s.file_id.equals(id)).findFirst().orElse(null);
    }

    private static List<Share> page(List<Share> list, int page) {
        int from = Math.min(list.size(), Math.max(page - 1, 0) * 10);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + 10)));
    }

    private static Object[] handle(String path, JsonObject b) {
        String devID = s(b, "dev_id"), fileID = s(b, "file_id");
        Dev d = st.devs.get(devID);
        switch (path) {
            case "regist":
                if (devID.isEmpty()) return err("缺少设备ID！");
                if (d == null) st.devs.put(devID, d = new Dev());
                d.dev_id = devID;
                d.regist_type = s(b, "regist_type");
                d.dev_brand = s(b, "dev_brand");
                d.dev_model = s(b, "dev_model");
                d.session_id = UUID.randomUUID().toString();
                return ok(d.session_id);
            case "share/list":
                String type = s(b, "file_type");
                List<Share> list = st.files.stream().filter(s -> s.file_check_state == 1 && ("top".equals(type) || s.file_type.equals(type)))
                        .sorted("top".equals(type) ? Comparator.comparingInt((Share s) -> -s.file_down_num)
                                : Comparator.comparing((Share s) -> s.file_time).reversed()).collect(Collectors.toList());
                return ok(page(list, i(b, "page")));
            case "share/search":
                return ok(st.files.stream().filter(s -> s.file_check_state == 1 && s.file_name.contains(s(b, "keyword"))).collect(Collectors.toList()));
            case "share/self":
                return ok(st.files.stream().filter(s -> s.dev_id.equals(devID)).collect(Collectors.toList()));
            case "auto/upload":
                String id = UUID.randomUUID().toString().replace("-", "");
                st.data.put(id, s(b, "data"));
                return ok(id);
            case "msg/list":
                return ok(st.msgs.stream().filter(m -> m.file_id.equals(fileID)).collect(Collectors.toList()));
        }
        if (d == null || !d.session_id.equals(s(b, "session_id"))) return err("请先登录！");
        Share f = file(fileID);
        switch (path) {
            case "user/find":
                return ok(d);
            case "point/find":
                return ok(d.user_point);
            case "point/add":
                d.user_point += i(b, "point");
                return ok(d.user_point);
            case "share/upload":
                Share n = new Share();
                n.file_id = devID + "_share" + s(b, "auto_id");
                Share old = file(n.file_id);
                if (old != null) {
                    st.files.remove(old);
                    n.file_down_num = old.file_down_num;
                    n.file_comment_num = old.file_comment_num;
                }
                n.file_name = s(b, "file_name");
                n.file_type = s(b, "file_type");
                n.file_detail = s(b, "file_detail");
                n.file_password = s(b, "file_password");
                n.file_point = i(b, "file_point");
                n.dev_id = devID;
                n.file_time = now();
                st.files.add(n);
                st.data.put(n.file_id, s(b, "file_data"));
                return ok(n.file_id);
            case "share/del":
                if (f == null || !f.dev_id.equals(devID)) return err("文件不存在！");
                st.files.remove(f);
                st.data.remove(fileID);
                st.msgs.removeIf(m -> m.file_id.equals(fileID));
                return ok(null);
            case "share/down":
                boolean own = f != null && f.dev_id.equals(devID);
                if (f == null || !own && f.file_check_state != 1) return err("文件不存在！");
                if (!own) {
                    if (d.user_point < f.file_point) return err("积分不足！");
                    d.user_point -= f.file_point;
                    Dev up = st.devs.get(f.dev_id);
                    if (up != null) up.user_point += f.file_point;
                    f.file_down_num++;
                }
                return ok(st.data.get(fileID));
            case "msg/add":
                if (f == null) return err("文件不存在！");
                Msg m = new Msg();
                m.comment_id = UUID.randomUUID().toString().replace("-", "");
                m.file_id = fileID;
                m.dev_id = devID;
                m.comment_msg = s(b, "comment_msg");
                m.comment_start = i(b, "comment_start");
                m.comment_time = now();
                st.msgs.add(m);
                f.file_comment_num++;
                return ok(m.comment_id);
            case "msg/del":
                if (!st.msgs.removeIf(x -> x.comment_id.equals(s(b, "comment_id")) && x.dev_id.equals(devID))) return err("评论不存在！");
                if (f != null) f.file_comment_num--;
                return ok(null);
        }
        return err("未知请求：" + path);
    }
}
