// Stand-in for the server of posts, for trying the downloader on this machine:
//     java stubs/PostServer.java PORT FOLDER
// It listens on 127.0.0.1:PORT (0 takes a free port; the line it prints names the one taken).
// /p/CODE/, /reel/CODE/ and /tv/CODE/ answer a page whose og:video meta tag points at
// /CODE.mp4, which answers the bytes of FOLDER/CODE.mp4; both answer 404 where FOLDER has no such file.

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostServer {
    private static final Pattern POST = Pattern.compile("/(?:p|reel|tv)/([\\w-]+)/?");
    private static final Pattern VIDEO = Pattern.compile("/([\\w-]+)\\.mp4");

    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Matcher post = POST.matcher(path);
            Matcher video = VIDEO.matcher(path);
            String code = post.matches() ? post.group(1) : video.matches() ? video.group(1) : null;
            Path file = code == null ? null : folder.resolve(code + ".mp4");
            if (file == null || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = post.matches()
                        ? ("<html><head><meta property=\"og:video\" content=\"" + address + "/" + code + ".mp4\">"
                                + "</head><body>" + code + "</body></html>").getBytes(StandardCharsets.UTF_8)
                        : Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", post.matches() ? "text/html; charset=utf-8" : "video/mp4");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.out.println("Serving " + folder.toAbsolutePath() + " at " + address + "/p/CODE/");
    }
}
