/*
 * Callbacks for a server that accepts sockets and reports status messages.
 */
package com.obmerex.util.clientserver;

import java.net.Socket;

public interface ServerListener {
	public void newSocketAccepted(Socket s);
	public void showMessage(String msg);
}
