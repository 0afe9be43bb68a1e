// Stand-in for HslCommunication's OperateResult (HslCommunication is not served): the members
// that com.garteria reads.
package HslCommunication.Core.Types;

public class OperateResult {
    public boolean IsSuccess;

    public String Message;

    /**
     * Success by default here; HslCommunication's own no-argument OperateResult starts with
     * IsSuccess false.
     */
    public OperateResult() {
        this(true, "Success");
    }

    public OperateResult(boolean isSuccess, String message) {
        IsSuccess = isSuccess;
        Message = message;
    }

    public String ToMessageShowString() {
        return "错误信息：" + Message;
    }
}
