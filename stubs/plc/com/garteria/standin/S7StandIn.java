// Stand-in for a Siemens S7 PLC: iot-communication's S7PLCServer (areas DB1, DB2, M, I, Q, T, C;
// Test reads DB2), bound to 127.0.0.1 only. SiemensS7NetUtil and SiemensNet use the S7 port 102.
// Run: java -cp <classpath> com.garteria.standin.S7StandIn [port, default 102]
package com.garteria.standin;

import com.github.xingshuangs.iot.protocol.s7.service.S7PLCServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Executors;

public class S7StandIn extends S7PLCServer {

    public S7StandIn() {
        addDBArea(2);
    }

    public static void main(String[] args) throws Exception {
        S7StandIn server = new S7StandIn();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 102);
        System.out.println("S7 stand-in on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    /** As S7PLCServer.start, but listening on the loopback address with daemon threads. */
    @Override
    public void start(int port) {
        stop();
        setPort(port);
        setExecutorService(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "s7-standin");
            t.setDaemon(true);
            return t;
        }));
        try {
            setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread accept = new Thread(this::waitForClients, "s7-standin-accept");
        accept.setDaemon(true);
        accept.start();
    }
}
