// Stand-in for HslCommunication's SiemensS7Net (HslCommunication is not served): the Siemens S7
// client, handing the protocol work to iot-communication's S7PLC. Addresses as S7PLC takes them:
// DB1.4, DB1.4.1, M10, M10.3, I0.0, Q0.1.
package HslCommunication.Profinet.Siemens;

import HslCommunication.Core.Net.NetworkDeviceBase;
import HslCommunication.Core.Types.OperateResult;
import HslCommunication.Core.Types.OperateResultExOne;

import com.github.xingshuangs.iot.protocol.s7.enums.EParamVariableType;
import com.github.xingshuangs.iot.protocol.s7.enums.EPlcType;
import com.github.xingshuangs.iot.protocol.s7.model.RequestItem;
import com.github.xingshuangs.iot.protocol.s7.service.S7PLC;
import com.github.xingshuangs.iot.protocol.s7.utils.AddressUtil;

import java.nio.ByteBuffer;

public class SiemensS7Net extends NetworkDeviceBase {
    private final EPlcType plcType;

    private S7PLC plc;

    /**
     * The port stays 0 until setPort; HslCommunication's SiemensS7Net starts at 102.
     */
    public SiemensS7Net(SiemensPLCS siemens) {
        plcType = siemens == SiemensPLCS.S200Smart ? EPlcType.S200_SMART : EPlcType.valueOf(siemens.name());
    }

    @Override
    protected void open() {
        close();
        plc = new S7PLC(plcType, ipAddress, port);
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
        return read(() -> plc.readBoolean(address));
    }

    /** Consecutive bits from the named bit on, read as the bytes that hold them. */
    @Override
    public OperateResultExOne<boolean[]> ReadBool(String address, short length) {
        return read(() -> {
            RequestItem item = AddressUtil.parseBit(address);
            int first = item.getBitAddress();
            byte[] bytes = plc.readRaw(EParamVariableType.BYTE, (first + length + 7) / 8, item.getArea(),
                    item.getDbNumber(), item.getByteAddress(), 0);
            boolean[] bits = new boolean[length];
            for (int i = 0; i < length; i++) {
                bits[i] = (bytes[(first + i) / 8] >> ((first + i) % 8) & 1) != 0;
            }
            return bits;
        });
    }

    @Override
    public OperateResultExOne<Short> ReadInt16(String address) {
        return read(() -> plc.readInt16(address));
    }

    @Override
    public OperateResultExOne<short[]> ReadInt16(String address, short length) {
        return read(() -> {
            short[] values = new short[length];
            ByteBuffer.wrap(plc.readByte(address, length * 2)).asShortBuffer().get(values);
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
            ByteBuffer.wrap(plc.readByte(address, length * 4)).asIntBuffer().get(values);
            return values;
        });
    }

    @Override
    public OperateResult Write(String address, boolean value) {
        return write(() -> plc.writeBoolean(address, value));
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
        return write(() -> plc.writeByte(address, value));
    }
}
