/*
 * Stand-in for the servers the app names, which can't be had here: the offer wall (a.php answers
 * the apps listed in apps.json beside this file, /img/ serves each icon as a small placeholder
 * PNG) and the push server (reg.php records each registration and unregistration). It listens on
 * 127.0.0.1; the app reaches it through the JVM's http.proxyHost / http.proxyPort settings.
 * Run alone: java stubs/server/standin/StandInServer.java [port]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class StandInServer {
	public static final Path APPS = Path.of("stubs/server/standin/apps.json");
	/** "register <regId>" or "unregister <regId>", in the order received. */
	public final List<String> registrations = Collections.synchronizedList(new ArrayList<>());
	private final HttpServer server;
	private final byte[] apps;

	public StandInServer(int port) throws IOException {
		apps = Files.readAllBytes(APPS);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/a.php", exchange -> reply(exchange, 200, "application/json", apps));
		server.createContext("/img/", exchange -> reply(exchange, 200, "image/png", icon(exchange.getRequestURI().getPath())));
		server.createContext("/reg.php", this::registration);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void registration(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String action = query.get("action");
		String regId = query.get("regId");
		if (regId == null || regId.isEmpty() || !("register".equals(action) || "unregister".equals(action))) {
			reply(exchange, 400, "text/plain", "action and regId wanted".getBytes(StandardCharsets.UTF_8));
			return;
		}
		registrations.add(action + " " + regId);
		System.out.println("push server: " + action + " " + regId + " from " + query.get("app"));
		reply(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
	}

	/** A 48 x 48 square in a colour of its own for each icon path. */
	private static byte[] icon(String path) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = path.hashCode() | 0x404040;
		for (int y = 0; y < 48; y++) {
			for (int x = 0; x < 48; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in server on 127.0.0.1:" + server.port());
	}
}
