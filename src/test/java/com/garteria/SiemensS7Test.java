package com.garteria;

import com.garteria.siemens.SiemensNet;
import com.garteria.siemens.bean.SiemensMessage;
import com.garteria.siemens.enumerate.DataType;
import com.garteria.siemens.enumerate.FnCode;
import com.garteria.siemens.enumerate.SiemensPLCS;
import com.garteria.siemens.s7.SiemensS7NetUtil;
import com.garteria.standin.S7StandIn;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** SiemensS7NetUtil and SiemensNet against the S7 stand-in on 127.0.0.1:102; S7 address parsing. */
class SiemensS7Test {

    @Test
    @Timeout(60)
    void writesAndReadsBackWordAndBit() {
        S7StandIn plc = new S7StandIn();
        plc.start(102);
        SiemensS7NetUtil util = new SiemensS7NetUtil(2);
        SiemensNet net = new SiemensNet(SiemensPLCS.S1200);
        try {
            util.connect("127.0.0.1");
            String word = SiemensS7NetUtil.getAddress("DB1.DBW4");
            String bit = SiemensS7NetUtil.getAddress("DB1.DBX6.3");
            assertTrue(util.writeShort(word, (short) 1234).isSuccess());
            assertEquals((short) 1234, util.readShort(word, 1).getValue());
            assertTrue(util.writeBit(bit, true).isSuccess());
            assertEquals(true, util.readBit(bit, 1).getValue());

            net.connect("127.0.0.1");
            assertTrue(net.write("DB1.DBW10", (short) 4321).isSuccess());
            assertEquals((short) 4321, net.read("DB1.DBW10").getValue());
            assertTrue(net.write("DB1.DBX12.5", true).isSuccess());
            assertEquals(true, net.read("DB1.DBX12.5").getValue());
            // DB1.DBW4 was written through util above, so reading it back here through net shows
            // that both clients see one memory.
            assertEquals((short) 1234, net.read("DB1.DBW4").getValue());
            assertTrue(util.writeBytes(SiemensS7NetUtil.getAddress("DB1.DBB20"), new byte[] {1, 2, 3}).isSuccess());
            // readBytes answers its value as an Object, hence the cast to byte[].
            assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) net.readBytes("DB1.DBB20", 3).getValue());
        } finally {
            net.close();
            util.closeConn();
            plc.stop();
        }
    }

    @Test
    void parsesAddressForms() {
        assertAddress("DB1.DBW2", FnCode.DB, 1, DataType.Word, 2);
        assertAddress("DB1.DBDW4", FnCode.DB, 1, DataType.Long, 4);
        // Bit addresses count in bits from the block start: DBX31.0 gives 31 × 8 + 0 = 248.
        assertAddress("DB2.DBX31.0", FnCode.DB, 2, DataType.Bit, 248);
        // Merker addresses carry no data block, so the block number is 0 and the start is the byte
        // offset 10.
        assertAddress("MB10", FnCode.M, 0, DataType.Byte, 10);
        // M10.3 gives 10 × 8 + 3 = 83.
        assertAddress("M10.3", FnCode.M, 0, DataType.Bit, 83);
        // An unknown type letter (Q) or an unknown area (Z) makes the parser answer null rather
        // than throw.
        assertNull(com.garteria.siemens.Test.getAddress("DB1.DBQ2"));
        assertNull(com.garteria.siemens.Test.getAddress("Z10.1"));
    }

    private static void assertAddress(String address, FnCode area, int db, DataType type, int start) {
        SiemensMessage msg = com.garteria.siemens.Test.getAddress(address);
        assertEquals(area, msg.getFnCode(), address);
        assertEquals(db, msg.getDbBlockNo(), address);
        assertEquals(type, msg.getDataType(), address);
        assertEquals(start, msg.getDataAddress(), address);
    }
}
