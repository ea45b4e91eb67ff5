/*
 * Sends a request body over a URLConnection and waits a limited time for the full response, which
 * it returns as a string. sendAndWait opens the connection and writes the data. It then starts a
 * second thread that runs run() on this same object. That thread reads the input stream into the
 * shared buffer and signals through readInputOk. The caller waits on the object's monitor until it
 * is notified or the timeout passes. The buffer, readLen and both flags are instance fields, and
 * each call resets or overwrites them.
 */
package com.obmerex.util.http;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class HttpRequest implements Runnable {
    /**
     * Wait in milliseconds used by the two-argument sendAndWait.
     */
    private long timeOut=8000;
    private InputStream input;
    private OutputStream output;
    private URLConnection reqConnection;
    /**
     * Replaced by a larger array as the body grows, so only the first readLen bytes hold response
     * data.
     */
    private byte[] buffer = new byte[2048];
    private int bufferLen = 2048;
    private int contentLen;
    private int readLen;
    /**
     * Set by readInputOk after the reader ends or fails, and checked under the monitor to choose
     * between returning and timing out.
     */
    private boolean readOK = false;
    /**
     * Polled by the reader loop so it stops copying after a timeout.
     */
    private boolean isStop = false;
    private Thread readingThread;

    public String sendAndWait(String url, String data)
        throws Exception {
        return sendAndWait(url, data, timeOut);
    }

    /**
     * Send data to URL with timeout constrain.
     *
     * @param url URL
     * @param data Data to send
     * @param timeOut timeout in milliseconds
     * @return Response string
     */
    public String sendAndWait(String url, String data, long timeOut)
        throws Exception {
        // Connect to the URL.
        URL reqUrl = new URL(url);
        // setDoOutput must be called before getOutputStream, or the connection refuses to give an
        // output stream.
        reqConnection = reqUrl.openConnection();
        reqConnection.setDoInput(true);
        reqConnection.setDoOutput(true);
        output = reqConnection.getOutputStream();
        // Send Data
        if (data != null)
            output.write(data.getBytes());
        // wait for timeout or response
        isStop = false;
        // Reset before the reader starts, so flags left by an earlier call on this instance do not
        // affect this one.
        readOK = false;
        readingThread = new Thread(this);
        readingThread.setName("CSClient Read thread");
        readingThread.start();
        // The check and the wait hold the same monitor as readInputOk, so a notify is not lost.
        // Either readOK is already true, or the reader blocks until wait releases the lock.
        synchronized (this) {
            try {
                System.out.println("[" + System.currentTimeMillis() 
                                          + "]Waiting for"+" ["
                                          + timeOut + "]..."); 
                // wait(0) would wait without limit. An early or spurious wakeup is covered because
                // readOK is checked again below.
                if (!readOK)
                    wait(timeOut);
            }
            catch (Exception e) {
                System.out.println("Error in waiting: " + e); 
            }
            System.out.println("[" + System.currentTimeMillis() 
                                          + "]Wake up."); 

            // Check if the thread have completed the reading process.
            if (!readOK) {
                // The reader only sees isStop between reads, so interrupt is sent as well.
                isStop = true;
                readingThread.interrupt();
            }

        }

        // readOK with readLen 0 means the reader hit an exception, which resets readLen, or the
        // body was empty. Both cases raise the read failure.
        if (!readOK) {
            throw new Exception("Time Out!");
        }
        else {
            // The bytes are decoded with the platform default charset.
            if (readLen > 0)
                return new String(buffer, 0, readLen);
            throw new Exception("Failed to read from inputStream!");
        }
    }

    public void run() {
        byte[] buf = new byte[256];
        int len;
        readLen = 0;
        try {
            input = reqConnection.getInputStream();
            // getContentLength is -1 when the length is unknown, and then the 2048-byte buffer is
            // kept.
            contentLen = reqConnection.getContentLength();
            if (contentLen > 0 && bufferLen < contentLen) {
                // Example: a declared length of 5000 allocates 6024 bytes but records bufferLen
                // 5000, so the growth check compares against 5000.
                buffer = new byte[contentLen + 1024];
                bufferLen = contentLen;
            }

            while (!isStop) {
                // read blocks for at least one byte and returns -1 only at end of stream, so the
                // else branch means end of stream.
                if ( (len = input.read(buf)) > 0) {
                    // A chunk is at most 256 bytes, so a single 1024-byte growth step always
                    // leaves room for it.
                    if (len + readLen >= bufferLen) {
                        byte[] tmp = new byte[bufferLen + 1024];
                        System.arraycopy(buffer, 0, tmp, 0, readLen);
                        buffer = tmp;
                        bufferLen = tmp.length;
                    }

                    System.arraycopy(buf, 0, buffer, readLen, len);
                    readLen += len;
                    contentLen = readLen;
                }
                else {
                    // End of stream
                    readInputOk();
                    break;
                }
            }
        }
        catch (Exception e) {
            // readLen is zeroed so the waiting thread reports a read failure instead of partial
            // data.
            e.printStackTrace();
            readLen = 0;
            readInputOk();
        }

        // Close input and output stream
        try {
            // input stays null if getInputStream threw.
            if (input != null)
                input.close();
            output.close();
        }
        catch (Exception e) {

        }
    }

    /**
     * Synchronized so that notify owns the monitor, and so it cannot run between the waiter's
     * readOK check and its wait.
     */
    public synchronized void readInputOk() {
        readOK = true;
        notify();
    }
}
