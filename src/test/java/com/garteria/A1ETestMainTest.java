/*
 * Runs the program's siemens Test.main against a local A-1E responder on port 8000, which it
 * reaches through the plc.host property, and then checks the words main left in D memory. A second
 * client then writes raw bytes to see how they pack into words.
 */
package com.garteria;

import com.garteria.melsec.A1EBinaryNetUtil;
import com.garteria.standin.A1EResponder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Test.main's read/write sequence and A1EBinaryNetUtil.writeBytes against the A-1E stand-in on 127.0.0.1:8000. */
class A1ETestMainTest {

    @Test
    @Timeout(120)
    void testMainWritesNineTenAndTheBit() throws Exception {
        try (A1EResponder plc = new A1EResponder(8000)) {
            System.setProperty("plc.host", "127.0.0.1");
            com.garteria.siemens.Test.main(new String[0]);
            assertEquals(9, plc.word('D', 800));
            assertEquals(10, plc.word('D', 802));
            assertEquals(0, plc.word('D', 803));
            assertEquals(1, plc.word('D', 806) & 1);

            A1EBinaryNetUtil util = new A1EBinaryNetUtil();
            util.connect("127.0.0.1", 8000);
            assertTrue(util.writeBytes("D810", new byte[] {1, 2, 3, 4}).isSuccess());
            // Bytes pack two to a word, low byte first: bytes 1 and 2 give 0x0201 in D810, and
            // bytes 3 and 4 give 0x0403 in D811.
            assertEquals(0x0201, plc.word('D', 810));
            assertEquals(0x0403, plc.word('D', 811));
            util.closeConn();
        }
    }
}
