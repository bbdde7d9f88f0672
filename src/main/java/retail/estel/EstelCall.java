/*
 * Sends a text request to a fixed TCP gateway and returns its one-line reply. getXmlFromEstel lets
 * the calling thread do network work, passes the host through Apis.serverHost, and calls
 * getTcpResponce, which connects, writes the request as one line, reads one line back and closes
 * the socket.
 */
package retail.estel;

import android.annotation.SuppressLint;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

public class EstelCall {

     private static final String host = "gateway.example";
	private static final int port = 7101;

	@SuppressLint("NewApi")
	public static String getXmlFromEstel(String r) throws IOException {
		// On SDK levels above 9 the thread policy is replaced with one that permits everything, so
		// StrictMode does not block the socket use on this thread.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

		}
		long time1 = System.currentTimeMillis();
		
		 System.out.println("in get xmlfrom estel");
		String responce = getTcpResponce(com.brarario.launcher.utils.Apis.serverHost(host), port, r);
		 long time2 = System.currentTimeMillis();
		return responce;
	}

	// Sends the request as a single line and reads a single line back.
	private static String getTcpResponce(String hostname, Integer port, String r) throws IOException {

		Socket clientSocket = null;
		String responce = null;
		BufferedReader in;
		PrintWriter out;
		try {
			 System.out.println("in get tcp responce estel");
			clientSocket = new Socket();


			 System.out.println("in get tcp responce estel 1");

			try {

				if (!clientSocket.isConnected()) {

			          	System.out.println("host" + hostname + " port "+ port);
					// A newly made socket is not connected, so this runs on each call, and the
					// connect waits up to 5000 ms.
					clientSocket.connect(new InetSocketAddress(hostname, port), 5000);

				}

				clientSocket.setSoTimeout(15 * 1000);

				System.out.println("After time out");
				in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));

				System.out.println("After buffer reader");
				out = new PrintWriter(new OutputStreamWriter(clientSocket.getOutputStream()));


				System.out.println("After printwriter");
				out.println(r);
				System.out.println("After request");
				out.flush();

				// Returns null if the server closes the stream before sending a line; a read waits
				// at most 15 seconds.
				responce = in.readLine();
				System.out.println("responce "  +responce) ;

			} catch (Exception e) {
				System.out.println("Connect Exception: " + e);
				throw e;
			}

		} catch (Exception e) {
			 System.out.println("Connect Exception: " + e);
			throw e;

		} finally {
			try {
				clientSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}

		return responce;

	}
}
