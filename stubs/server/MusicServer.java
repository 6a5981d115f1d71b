// Stand-in for the music search service (search, convert_url, the audio files), which can't be had: serves a folder
// of audio files named "singer#song.mp3". A plain socket server: the app's "format=aac|mp3" is no valid java.net.URI.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MusicServer {
    private static ServerSocket server;

    public static void main(String[] args) throws Exception {
        start(new File(args[0]), Integer.parseInt(args[1]));
    }

    public static void start(File folder, int port) throws Exception {
        ServerSocket ss = server = new ServerSocket(port);
        new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    new Thread(() -> serve(s, folder)).start();
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    public static void stop() throws Exception {
        if (server != null) server.close();
        server = null;
    }

    private static void serve(Socket s, File folder) {
        try (Socket c = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), UTF_8));
            String target = in.readLine().split(" ")[1], host = "", h;
            while ((h = in.readLine()) != null && !h.isEmpty()) if (h.toLowerCase().startsWith("host:")) host = h.substring(5).trim();
            int qi = target.indexOf('?');
            String path = qi < 0 ? target : target.substring(0, qi);
            Map<String, String> q = new HashMap<>();
            if (qi >= 0) for (String p : target.substring(qi + 1).split("&")) {
                int i = p.indexOf('=');
                if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
            File f = find(folder, path.startsWith("/file/") ? path.substring(6) : q.get("rid"));
            byte[] body = null;
            if (path.equals("/r.s")) body = search(folder, q).getBytes(UTF_8);
            else if (path.equals("/anti.s") && f != null) body = ("http://" + host + "/file/" + rid(f)).getBytes(UTF_8);
            else if (path.startsWith("/file/") && f != null) body = Files.readAllBytes(f.toPath());
            OutputStream out = c.getOutputStream();
            out.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: "
                    + (body == null ? 0 : body.length) + "\r\nConnection: close\r\n\r\n").getBytes(UTF_8));
            if (body != null) out.write(body);
            out.flush();
        } catch (Exception ignored) {
        }
    }

    // A file matches when its song or singer holds the query, or the query holds one of them.
    private static String search(File folder, Map<String, String> q) {
        String all = q.getOrDefault("all", "").trim().toLowerCase();
        List<File> hits = new ArrayList<>();
        for (File f : files(folder)) {
            String[] n = name(f);
            String s = n[1].toLowerCase(), a = n[0].toLowerCase();
            if (!all.isEmpty() && (s.contains(all) || all.contains(s) || !a.isEmpty() && (a.contains(all) || all.contains(a)))) hits.add(f);
        }
        int rn = num(q.get("rn"), 10), pn = num(q.get("pn"), 0);
        StringBuilder sb = new StringBuilder("{\"abslist\":[");
        for (int i = pn * rn; i < hits.size() && i < (pn + 1) * rn; i++) {
            String[] n = name(hits.get(i));
            sb.append(i > pn * rn ? "," : "").append("{\"MUSICRID\":\"").append(rid(hits.get(i))).append("\",\"NAME\":\"")
                    .append(esc(n[1])).append("\",\"ARTIST\":\"").append(esc(n[0])).append("\"}");
        }
        return sb.append("]}").toString();
    }

    // {singer, song} from "singer#song.ext"; a name without "#" is the song alone.
    private static String[] name(File f) {
        String n = f.getName();
        n = n.contains(".") ? n.substring(0, n.lastIndexOf('.')) : n;
        int i = n.indexOf('#');
        return i < 0 ? new String[]{"", n} : new String[]{n.substring(0, i), n.substring(i + 1)};
    }

    private static String rid(File f) {
        return "MUSIC_" + Integer.toHexString(f.getName().hashCode());
    }

    private static File find(File folder, String rid) {
        for (File f : files(folder)) if (rid(f).equalsIgnoreCase(rid)) return f;
        return null;
    }

    private static List<File> files(File folder) {
        File[] fs = folder.listFiles(File::isFile);
        if (fs == null) return new ArrayList<>();
        Arrays.sort(fs);
        return Arrays.asList(fs);
    }

    private static int num(String s, int d) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return d;
        }
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
