// Stand-in for HslCommunication's NetworkDeviceBase (HslCommunication is not served): endpoint,
// connect/close and the wrapping of the protocol client's calls into OperateResult.
package HslCommunication.Core.Net;

import HslCommunication.Core.Types.OperateResult;
import HslCommunication.Core.Types.OperateResultExOne;

import java.util.concurrent.Callable;

public abstract class NetworkDeviceBase implements IReadWriteNet {
    protected String ipAddress = "127.0.0.1";

    protected int port;

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /** Builds the protocol client for ipAddress:port and connects it; throws when that fails. */
    protected abstract void open();

    protected abstract void close();

    public OperateResult ConnectServer() {
        return write(this::open);
    }

    public OperateResult ConnectClose() {
        return write(this::close);
    }

    /**
     * Before ConnectServer every call fails here; HslCommunication would open a connection per
     * call.
     */
    protected static <T> OperateResultExOne<T> read(Callable<T> call) {
        try {
            return new OperateResultExOne<>(call.call());
        } catch (Exception e) {
            return new OperateResultExOne<>(String.valueOf(e.getMessage()));
        }
    }

    protected static OperateResult write(Runnable call) {
        try {
            call.run();
            return new OperateResult();
        } catch (Exception e) {
            return new OperateResult(false, String.valueOf(e.getMessage()));
        }
    }
}
