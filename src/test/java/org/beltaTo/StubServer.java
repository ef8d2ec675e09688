package org.beltaTo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.core.HttpUrlManager;
import com.dalsalia.huyusdk.utils.AndroidUtils;
import com.dalsalia.huyusdk.utils.CloudController;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/**
 * Runs the stand-in of the ad and share servers (stubs/server) in its own JVM for the tests that
 * reach it, puts its cloud control in the SDK's memory, reads what it has logged, and waits for
 * what its replies set off.
 */
public class StubServer {
    /**
     * This is the build folder, from the stub.build property. The server's classes, log and output
     * all lie under it.
     */
    private static final String BUILD = System.getProperty("stub.build");

    /**
     * Starts the stand-in unless one already answers on 127.0.0.1:443, and waits until both its
     * ports answer; it is stopped when this JVM ends.
     */
    public static synchronized void start() {
        // Another test class in this JVM, or an outside run, may already have the server up. Then
        // nothing is started or waited for.
        if (answers(443)) return;
        try {
            // The server runs on the same java as this JVM. It serves ads.json and writes
            // statistics to stub-server.log, which log() reads.
            final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "-cp", BUILD + "/classes", "server.AdServer", "stubs/server/ads.json",
                    System.getProperty("javax.net.ssl.trustStore"), "changeit", BUILD + "/stub-server.log")
                    .redirectErrorStream(true).redirectOutput(new File(BUILD, "stub-server.out")).start();
            // The hook runs only when the JVM ends normally. A killed JVM leaves the server up,
            // and the next start finds it on 443.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // This polls every 100 ms for up to 15 s. A server that exits early fails at once
            // rather than at the timeout.
            for (long end = System.currentTimeMillis() + 15000; !answers(443) || !answers(8081); Thread.sleep(100)) {
                if (!server.isAlive() || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("the server stand-in did not start, see " + BUILD + "/stub-server.out");
                }
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts the stand-in's cloud control in the SDK's memory, whatever an earlier test left there:
     * that singleton lives on from test to test (its stored copy does not), and a load checks its
     * mid against what is held before the stand-in's reply replaces it.
     */
    public static void resetCloudControl() {
        // the singleton, when first made, reads the stored config
        AndroidUtils.setApplicationContext(RuntimeEnvironment.getApplication());
        try {
            // The fetch is synchronous, so the config is in memory before the activity starts any
            // load.
            CloudController.getCloudController().initADConfig(HttpRetrofit.RetrofitHolder.getApiManager()
                    .getCloudConfig(HttpUrlManager.getCloudConfigUrl(), "0").execute().body().config);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the stand-in has logged since it started: one line per statistic received, the address
     * it was sent to, then its body.
     */
    public static String log() {
        try {
            return new String(Files.readAllBytes(Paths.get(BUILD, "stub-server.log")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs what is posted to the main looper, without moving the clock, until the condition holds;
     * fails after 15 seconds.
     */
    public static void await(Callable<Boolean> condition) {
        try {
            for (long end = System.currentTimeMillis() + 15000; ; Thread.sleep(20)) {
                // idle runs only what is due now. Delayed tasks wait for the clock, which the
                // caller must move.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                // The condition is checked before the deadline, so one that holds on the last try
                // still passes.
                if (System.currentTimeMillis() > end) throw new AssertionError("not within 15 s");
            }
        } catch (Exception e) {
            // The timeout's AssertionError is an Error, so it passes through unwrapped. Only
            // exceptions thrown by the condition are wrapped here.
            throw new IllegalStateException(e);
        }
    }

    private static boolean answers(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
