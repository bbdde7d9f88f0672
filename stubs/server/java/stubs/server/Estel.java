package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// The Estel recharge gateway on loopback port 7101: one request line in, one reply line out; it declines unless the billing is paid.
public class Estel {

    private static ServerSocket socket;
    private static Purchases billing;
    /** Each destination's balance after the recharges the gateway accepted. */
    private static final Map<String, Integer> balances = new HashMap<>();
    private static int transactions;

    /** Opens the gateway once per run; it then charges through the billing of the latest caller. */
    public static synchronized void open(Purchases purchases) throws IOException {
        billing = purchases;
        if (socket != null) {
            return;
        }
        socket = new ServerSocket(7101, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket client = socket.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                    String line = in.readLine();
                    PrintWriter out = new PrintWriter(client.getOutputStream(), true);
                    out.println(answer(line == null ? "" : line));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    // Recharges <destmsisdn> by <amount>: resultcode 0 and the new balance, or a decline with the balance as it was.
    private static synchronized String answer(String request) {
        String destination = leaf(request, "destmsisdn");
        String amount = leaf(request, "amount");
        int balance = balances.getOrDefault(destination, 0);
        boolean charged = billing.paid && amount.matches("[1-9][0-9]*");
        if (charged) {
            balance += Integer.parseInt(amount);
            balances.put(destination, balance);
        }
        return "<estel><resultcode>" + (charged ? "0" : "1") + "</resultcode><resultdescription>"
                + (charged ? "Recharge successful" : "Recharge declined") + "</resultdescription><amount>" + amount
                + "</amount><destbalance>" + balance + "</destbalance><transid>" + (charged ? "ES" + ++transactions : "")
                + "</transid></estel>";
    }

    private static String leaf(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }
}
