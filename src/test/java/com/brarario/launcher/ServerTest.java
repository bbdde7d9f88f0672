package com.brarario.launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import stubs.server.StandInServer;

/** Base of the tests against the server replacement: it runs on a loopback port with the server setting pointed at it. */
public abstract class ServerTest {

    protected StandInServer server;
    private int port;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(port);
        server.start();
        port = Integer.parseInt(server.base().substring(server.base().lastIndexOf(':') + 1));
        System.setProperty("brarario.server", server.base());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("brarario.server");
    }

    /** Starts a new server replacement on the port of the stopped one. */
    protected void restartServer() throws Exception {
        server = new StandInServer(port);
        server.start();
    }

    /** Runs the main looper until the condition holds (network replies come in on it), at most about five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        for (int i = 0; i < 1000 && !(met = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", met);
    }

    /** Adds the texts a person sees in the view and its children. */
    public static List<String> shownTexts(View view, List<String> texts) {
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownTexts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }
}
