// Stand-in for HslCommunication's OperateResultExOne (HslCommunication is not served): a result
// carrying one value.
package HslCommunication.Core.Types;

public class OperateResultExOne<T> extends OperateResult {
    public T Content;

    public OperateResultExOne(T content) {
        Content = content;
    }

    public OperateResultExOne(String message) {
        super(false, message);
    }
}
