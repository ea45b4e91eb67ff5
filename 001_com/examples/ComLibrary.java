/*
 * Runs a console demo of the library in one pass. It loads system-level and terminal-level keys
 * into one CryptMachine, encrypts a payment line for a terminal, re-encrypts it for another
 * system, computes and checks its MAC, and prints each result as a hex dump. It then starts a
 * local HTTP server that echoes request bodies and sends one request to it through HttpRequest.
 */
import java.net.InetSocketAddress;

import com.obmerex.util.convertor.StringConvertor;
import com.obmerex.util.crypt.CryptMachine;
import com.obmerex.util.http.HttpRequest;
import com.sun.net.httpserver.HttpServer;

/**
 * 001_com as a library: CryptMachine keys, encryption and MAC; a StringConvertor hex dump; an
 * HttpRequest to an echo server this example starts on 127.0.0.1.
 */
public class ComLibrary {
	public static void main(String[] args) throws Exception {
		// Keys as the CryptMachine class comment sets them up.
		CryptMachine cm = new CryptMachine();
		// Setters that take only a system name key the whole system, and those that also take a
		// terminal id key one terminal; the encrypt, MAC and reEncrypt calls below name the same
		// system and terminal.
		cm.setPrimaryKey("ECC", "111111".getBytes());
		cm.setWorkingKey("ECC", "555555".getBytes());
		cm.setMACKey("ECC", "444444".getBytes());
		cm.setPrimaryKey("HTH", "222222".getBytes());
		cm.setWorkingKey("HTH", "123456", "111111".getBytes());
		cm.setMACKey("HTH", "123456", "33333".getBytes());

		byte[] data = "account 0001 pays 25.00".getBytes();
		byte[] fromTerminal = cm.encrypt("HTH", "123456", data);
		byte[] mac = cm.getMAC("HTH", "123456", data);
		System.out.println("encrypted by terminal 123456:");
		System.out.print(StringConvertor.ByteToHexString(fromTerminal));
		System.out.println("re-encrypted for ECC:");
		// reEncrypt turns the terminal ciphertext into what encrypting the same data under the ECC
		// system keys gives, as the CryptMachine test checks.
		System.out.print(StringConvertor.ByteToHexString(cm.reEncrypt("HTH", "123456", "ECC", fromTerminal)));
		System.out.println("MAC:");
		System.out.print(StringConvertor.ByteToHexString(mac));
		// validateMAC signals a match by returning 0.
		System.out.println("MAC valid: " + (cm.validateMAC("HTH", "123456", data, mac) == 0));

		// Port 0 lets the system pick a free port, which is read back from getAddress below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
			// 3000 is the wait limit that sendAndWait applies to the answer.
			System.out.println("echoed: " + new HttpRequest().sendAndWait(url, "hello", 3000));
		} finally {
			// Stopping in finally shuts the server down even if the request throws.
			server.stop(0);
		}
	}
}
