/*
 * Builds an HTTPS server from the PKCS12 key store and runs it on four daemon threads. Each
 * request maps to DATA/host/path, with the port stripped from the Host header. A missing host, a
 * path outside that host's folder or a non-file gets 404. Found files go out as image/png when
 * they end in .png, and as application/json otherwise.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replacement for the app's content server (https://media-host.example and
 * https://catalog.example), which can't be had here: an HTTPS server on 127.0.0.1:443 that serves
 * stubs/server/data/HOST/PATH and answers 404 to anything else. The test JVM reaches it through
 * jdk.net.hosts.file (stubs/server/hosts) and trusts target/stub-server.p12, the key store that
 * scripts/android-resources.sh makes.
 */
public final class ContentServer {
    private static final Path DATA = Paths.get("stubs/server/data").toAbsolutePath().normalize();
    private static HttpsServer server;

    private ContentServer() {
    }

    // Starts the server once per JVM; a server already answering on the port is left to serve.
    public static synchronized void start() throws Exception {
        if (server != null || answers()) {
            return;
        }
        char[] password = System.getProperty("stub.server.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stub-server.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "content-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", ContentServer::serve);
        server.start();
    }

    private static boolean answers() {
        try (Socket socket = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        Path file = DATA.resolve(host + exchange.getRequestURI().getPath()).normalize();
        byte[] body = file.startsWith(DATA.resolve(host)) && !host.isEmpty() && Files.isRegularFile(file)
                ? Files.readAllBytes(file) : null;
        exchange.getResponseHeaders().set("Content-Type",
                body == null ? "text/plain" : file.toString().endsWith(".png") ? "image/png" : "application/json");
        if (body == null) {
            body = "not found".getBytes();
            exchange.sendResponseHeaders(404, body.length);
        } else {
            exchange.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
