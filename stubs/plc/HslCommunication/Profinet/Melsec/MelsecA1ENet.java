// Stand-in for HslCommunication's MelsecA1ENet (HslCommunication is not served): the Mitsubishi
// A-1E binary client, handing the protocol work to iot-communication's McPLC (A series, 1E frame).
package HslCommunication.Profinet.Melsec;

import HslCommunication.Core.Net.NetworkDeviceBase;
import HslCommunication.Core.Types.OperateResult;
import HslCommunication.Core.Types.OperateResultExOne;

import com.github.xingshuangs.iot.protocol.melsec.enums.EMcDeviceCode;
import com.github.xingshuangs.iot.protocol.melsec.enums.EMcFrameType;
import com.github.xingshuangs.iot.protocol.melsec.enums.EMcSeries;
import com.github.xingshuangs.iot.protocol.melsec.model.McDeviceAddress;
import com.github.xingshuangs.iot.protocol.melsec.service.McPLC;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class MelsecA1ENet extends NetworkDeviceBase {
    private McPLC plc;

    @Override
    protected void open() {
        close();
        plc = new McPLC(EMcSeries.A, EMcFrameType.FRAME_1E, ipAddress, port);
        plc.connect();
    }

    @Override
    protected void close() {
        if (plc != null) {
            plc.close();
        }
    }

    public OperateResultExOne<Byte> ReadByte(String address) {
        return read(() -> plc.readByte(address));
    }

    public OperateResult Write(String address, byte value) {
        return write(() -> plc.writeByte(address, value));
    }

    @Override
    public OperateResultExOne<Boolean> ReadBool(String address) {
        return read(() -> bits(address, 1)[0]);
    }

    @Override
    public OperateResultExOne<boolean[]> ReadBool(String address, short length) {
        return read(() -> bits(address, length));
    }

    @Override
    public OperateResultExOne<Short> ReadInt16(String address) {
        return read(() -> plc.readInt16(address));
    }

    @Override
    public OperateResultExOne<short[]> ReadInt16(String address, short length) {
        return read(() -> {
            short[] values = new short[length];
            words(address, length * 2).asShortBuffer().get(values);
            return values;
        });
    }

    @Override
    public OperateResultExOne<Integer> ReadInt32(String address) {
        return read(() -> plc.readInt32(address));
    }

    @Override
    public OperateResultExOne<int[]> ReadInt32(String address, short length) {
        return read(() -> {
            int[] values = new int[length];
            words(address, length * 4).asIntBuffer().get(values);
            return values;
        });
    }

    /** On a word device (D, W, R ...) the bit is bit 0 of the named word, set or cleared in place. */
    @Override
    public OperateResult Write(String address, boolean value) {
        return write(() -> {
            if (isBitDevice(address)) {
                plc.writeBoolean(address, value);
            } else {
                short word = plc.readInt16(address);
                plc.writeInt16(address, (short) (value ? word | 1 : word & ~1));
            }
        });
    }

    @Override
    public OperateResult Write(String address, short value) {
        return write(() -> plc.writeInt16(address, value));
    }

    @Override
    public OperateResult Write(String address, int value) {
        return write(() -> plc.writeInt32(address, value));
    }

    @Override
    public OperateResult Write(String address, byte[] value) {
        return write(() -> plc.writeBytes(address, value));
    }

    /** Bits from the named point on; on a word device they count from bit 0 of the named word. */
    private boolean[] bits(String address, int length) {
        boolean[] bits = new boolean[length];
        if (isBitDevice(address)) {
            List<Boolean> list = plc.readBoolean(address, length);
            for (int i = 0; i < length; i++) {
                bits[i] = list.get(i);
            }
        } else {
            byte[] bytes = plc.readBytes(address, (length + 7) / 8);
            for (int i = 0; i < length; i++) {
                bits[i] = (bytes[i / 8] >> (i % 8) & 1) != 0;
            }
        }
        return bits;
    }

    private ByteBuffer words(String address, int byteCount) {
        return ByteBuffer.wrap(plc.readBytes(address, byteCount)).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static boolean isBitDevice(String address) {
        return EMcDeviceCode.checkBitType(McDeviceAddress.createBy(address).getDeviceCode());
    }
}
