// Stand-in for HslCommunication's IReadWriteNet (HslCommunication is not served): the reads and
// writes that com.garteria calls.
package HslCommunication.Core.Net;

import HslCommunication.Core.Types.OperateResult;
import HslCommunication.Core.Types.OperateResultExOne;

public interface IReadWriteNet {
    OperateResultExOne<Boolean> ReadBool(String address);

    OperateResultExOne<boolean[]> ReadBool(String address, short length);

    OperateResultExOne<Short> ReadInt16(String address);

    OperateResultExOne<short[]> ReadInt16(String address, short length);

    OperateResultExOne<Integer> ReadInt32(String address);

    OperateResultExOne<int[]> ReadInt32(String address, short length);

    OperateResult Write(String address, boolean value);

    OperateResult Write(String address, short value);

    OperateResult Write(String address, int value);

    OperateResult Write(String address, byte[] value);
}
