// Stand-in for the catalog server, whose host does not resolve here: serves the files of this
// folder (pf2.xml, update2.xml, icon.png) over HTTP on 127.0.0.1, on a free port. In the XML files
// "{host}" stands for the address that it serves on.
package catalog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CatalogServer {

    private final HttpServer server;
    private final String host;

    public CatalogServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host = "127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            if (file.getName().endsWith(".xml")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{host}", host)
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address of one of the folder's files. */
    public String url(String name) {
        return "http://" + host + "/" + name;
    }

    public void stop() {
        server.stop(0);
    }
}
