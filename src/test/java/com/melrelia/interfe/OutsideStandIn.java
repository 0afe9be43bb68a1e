/*
 * Makes sure an outside-systems stub answers on local port 18080, launching it as a separate java
 * process from a single source file when nothing listens there yet; the check and launch run under
 * the class lock.
 */
package com.melrelia.interfe;

import java.io.File;
import java.net.Socket;

/**
 * Starts the outside systems' stand-in (stubs/OutsideSystems.java) on 18080 once per JVM unless something answers there.
 */
public final class OutsideStandIn {

    private static boolean started;

    private OutsideStandIn() {
    }

    public static synchronized void ensure() throws Exception {
        if (started || answers()) {
            started = true;
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process p = new ProcessBuilder(java, "stubs/OutsideSystems.java", "18080")
                .redirectErrorStream(true).redirectOutput(new File(System.getProperty("java.io.tmpdir"), "outside-systems-test.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        // Polls up to 60 times at 500 ms, about 30 s, stopping early once the port accepts a
        // connection; started is set afterwards whether or not it answered.
        for (int i = 0; i < 60 && !answers(); i++) {
            Thread.sleep(500);
        }
        started = true;
    }

    /**
     * Any accepted TCP connection counts as an answer, and the socket is closed at once.
     */
    private static boolean answers() {
        try (Socket s = new Socket("127.0.0.1", 18080)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
