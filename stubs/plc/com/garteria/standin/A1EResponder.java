// Stand-in for a Mitsubishi A-series PLC on the A-1E binary protocol (MC protocol, 1E frame): it
// keeps register memory and answers the batch read/write frames in bit units (subheader 00/02)
// and in word units (01/03) that MelsecA1ENet sends. Listens on 127.0.0.1 only.
// Run: java -cp <classpath> com.garteria.standin.A1EResponder [port, default 8000]
package com.garteria.standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class A1EResponder implements AutoCloseable {
    private final ServerSocket server;

    /** One 16-bit value per point; a bit device's point holds 0 or 1. Key: device code << 32 | point. */
    private final Map<Long, Short> memory = new ConcurrentHashMap<>();

    public A1EResponder(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    daemon(() -> serve(client));
                } catch (IOException e) {
                    // closed
                }
            }
        });
    }

    public static void main(String[] args) throws Exception {
        A1EResponder responder = new A1EResponder(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
        System.out.println("A-1E stand-in on 127.0.0.1:" + responder.server.getLocalPort());
        Thread.currentThread().join();
    }

    /** The value of a point, e.g. word('D', 800) for D800. */
    public short word(char device, long point) {
        return memory.getOrDefault(key(device << 8 | 0x20, point), (short) 0);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void serve(Socket client) {
        try (Socket s = client; DataInputStream in = new DataInputStream(s.getInputStream())) {
            OutputStream out = s.getOutputStream();
            byte[] head = new byte[12];
            while (true) {
                in.readFully(head);
                int sub = head[0];
                long start = (head[4] & 0xFF | (head[5] & 0xFF) << 8 | (head[6] & 0xFF) << 16 | (long) (head[7] & 0xFF) << 24);
                int code = head[8] & 0xFF | (head[9] & 0xFF) << 8;
                int points = head[10] == 0 ? 256 : head[10] & 0xFF;
                boolean bits = sub == 0 || sub == 2;
                byte[] data = new byte[bits ? (points + 1) / 2 : points * 2];
                if (sub == 2 || sub == 3) {
                    in.readFully(data);
                }
                // Any device code and point is accepted, and unwritten points read 0; a real PLC
                // rejects devices and points outside its range.
                for (int i = 0; i < points; i++) {
                    long k = key(code, start + i);
                    if (sub == 0) {
                        data[i / 2] |= (memory.getOrDefault(k, (short) 0) & 1) << (i % 2 == 0 ? 4 : 0);
                    } else if (sub == 1) {
                        short v = memory.getOrDefault(k, (short) 0);
                        data[i * 2] = (byte) v;
                        data[i * 2 + 1] = (byte) (v >> 8);
                    } else if (sub == 2) {
                        memory.put(k, (short) (data[i / 2] >> (i % 2 == 0 ? 4 : 0) & 1));
                    } else if (sub == 3) {
                        memory.put(k, (short) (data[i * 2] & 0xFF | data[i * 2 + 1] << 8));
                    }
                }
                // One write per answer: the client takes a 1E answer as what one read returns.
                boolean known = sub >= 0 && sub <= 3;
                byte[] answer = new byte[known && sub < 2 ? 2 + data.length : 2];
                answer[0] = (byte) (sub | 0x80);
                answer[1] = (byte) (known ? 0x00 : 0x54);
                System.arraycopy(data, 0, answer, 2, answer.length - 2);
                out.write(answer);
                out.flush();
            }
        } catch (IOException e) {
            // client gone
        }
    }

    private static long key(int code, long point) {
        return (long) code << 32 | point;
    }

    private static void daemon(Runnable run) {
        Thread t = new Thread(run, "a1e-standin");
        t.setDaemon(true);
        t.start();
    }
}
