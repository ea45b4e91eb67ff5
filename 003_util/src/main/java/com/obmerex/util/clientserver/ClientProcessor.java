/*
 * Client callbacks for received data packages with a reply stream, socket closing, and status
 * messages.
 */
package com.obmerex.util.clientserver;

import java.io.DataOutputStream;
import java.net.Socket;

public interface ClientProcessor {
	public void newPackageReceived(String aData, DataOutputStream aStream);
	public void closeSocket(Socket aSocket);
	public void showMessage(String msg);
}
