/*
 * Server callbacks in which a socket index identifies which connection a received package or
 * socket closure concerns.
 */
package com.obmerex.util.clientserver;

import java.io.DataOutputStream;
import java.net.Socket;

public interface ServerProcessor {
	public void newPackageReceived(int socketIndex, String aData,
			DataOutputStream aStream);

	public void closeSocket(int socketIndex,Socket aSocket);

	public void showMessage(String msg);
}
