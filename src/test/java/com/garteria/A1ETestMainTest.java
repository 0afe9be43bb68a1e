package com.garteria;

import com.garteria.standin.A1EResponder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** J37: Test.main's read/write sequence against the A-1E stand-in on 127.0.0.1:8000. */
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
        }
    }
}
