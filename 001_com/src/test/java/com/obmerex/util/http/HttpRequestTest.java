/*
 * Starts a local server that behaves in three ways, chosen by path, and checks
 * HttpRequest.sendAndWait against each. /echo returns the body, /slow answers after 1500 ms, and
 * /cut sends two bytes and then drops the connection. The expected outcomes are the echoed text, a
 * Time Out! exception when the limit is 300, and a read-failure message.
 */
package com.obmerex.util.http;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class HttpRequestTest {
	@Test
	void echoesTheBodyTimesOutOnASlowAnswerAndFailsOnACutOne() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			if (exchange.getRequestURI().getPath().equals("/cut")) {
				// Length 0 selects chunked transfer, so the client gets two bytes and then a
				// broken stream instead of a short fixed-length body.
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write(body, 0, 2);
				exchange.getResponseBody().flush();
				// Leaving the handler by an exception, without close, leaves the chunked body
				// unfinished.
				throw new java.io.IOException("connection dropped");
			}
			if (exchange.getRequestURI().getPath().equals("/slow")) {
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
				}
			}
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		// A thread pool lets the sleeping /slow handler run without holding up later requests;
		// without it, handlers run on the server's single dispatcher thread.
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			HttpRequest request = new HttpRequest();
			assertEquals("hello", request.sendAndWait(base + "/echo", "hello", 5000));
			// The instance that has already completed one exchange must time out the same way a
			// new one does.
			Exception e = assertThrows(Exception.class, () -> request.sendAndWait(base + "/slow", "late", 300));
			assertEquals("Time Out!", e.getMessage());
			e = assertThrows(Exception.class, () -> new HttpRequest().sendAndWait(base + "/slow", "late", 300));
			assertEquals("Time Out!", e.getMessage());
			e = assertThrows(Exception.class, () -> new HttpRequest().sendAndWait(base + "/cut", "hello", 5000));
			assertEquals("Failed to read from inputStream!", e.getMessage());
		} finally {
			server.stop(0);
		}
	}
}
