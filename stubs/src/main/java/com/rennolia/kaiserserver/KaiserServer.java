// Stand-in for the Kaiser server: /api/init and /api/order on 127.0.0.1, with the JDK's own HTTP
// server. It answers from the values its starter gives (the "net" sdk id and the "control" values),
// gives each order a new number, and refuses (code 1) a request without an appid.
package com.rennolia.kaiserserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class KaiserServer {
	private final HttpServer server;
	private final AtomicLong lastOrder = new AtomicLong(System.currentTimeMillis());
	private volatile Map<String, String> lastOrderForm;

	/**
	 * Starts on a free port. control is "key=value,..." (e.g. "1=2,2=1"), or empty for none.
	 */
	public KaiserServer(final int net, final String control) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/api/init", exchange -> {
			Map<String, String> form = readForm(exchange);
			if (isEmpty(form.get("appid"))) {
				answer(exchange, "{\"code\":1,\"msg\":\"appid missing\"}");
			} else {
				answer(exchange, "{\"code\":0,\"msg\":\"ok\",\"net\":" + net + ",\"control\":" + controlJson(control) + "}");
			}
		});
		server.createContext("/api/order", exchange -> {
			Map<String, String> form = readForm(exchange);
			lastOrderForm = form;
			if (isEmpty(form.get("appid"))) {
				answer(exchange, "{\"code\":1,\"msg\":\"appid missing\"}");
			} else {
				answer(exchange, "{\"code\":0,\"msg\":\"ok\",\"order_no\":\"" + lastOrder.incrementAndGet()
						+ "\",\"ret\":\"\"}");
			}
		});
		server.start();
	}

	/** The base URL, e.g. http://127.0.0.1:40123, for KaiserInnerConst.URL_HOST. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The form of the last order request, or null. */
	public Map<String, String> getLastOrderForm() {
		return lastOrderForm;
	}

	public void stop() {
		server.stop(0);
	}

	private static String controlJson(String control) {
		if (isEmpty(control)) {
			return "[]";
		}
		StringBuilder json = new StringBuilder("{");
		for (String pair : control.split(",")) {
			String[] kv = pair.split("=", 2);
			json.append(json.length() > 1 ? "," : "").append('"').append(kv[0].trim()).append("\":\"")
					.append(kv[1].trim()).append('"');
		}
		return json.append('}').toString();
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			in.transferTo(body);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
