/*
 * Wraps an HslCommunication MelsecA1ENet client so callers can read and write PLC addresses and
 * get each outcome back as a ResultData. connect stores the host and port and opens the
 * connection. On success it exposes the client through readWriteNet and looks up ReadByte and
 * Write(String, byte) by reflection. Every read or write first checks isConnectd, which only reads
 * the stored result of the last ConnectServer call, and returns null when that is not a success.
 * Library results go through readResultRender or writeResultRender, which set the success flag,
 * message and value and log the outcome.
 */
package com.garteria.melsec;

import HslCommunication.BasicFramework.SoftBasic;
import HslCommunication.Core.Net.IReadWriteNet;
import HslCommunication.Core.Types.OperateResult;
import HslCommunication.Core.Types.OperateResultExOne;
import HslCommunication.Profinet.Melsec.MelsecA1ENet;

import com.garteria.siemens.bean.ResultData;

import io.netty.util.internal.StringUtil;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A-1E帧 二进制 工具类
 */
public class A1EBinaryNetUtil {
    private static final Logger log = LoggerFactory.getLogger(A1EBinaryNetUtil.class);

    /**
     * Created once in the constructor and reused by every later connect, so the host and port are
     * set on this same instance each time.
     */
    private MelsecA1ENet melsecMcNet;

    /**
     * Result of the last ConnectServer call; null until the first attempt, which makes isConnectd
     * return false.
     */
    private OperateResult connect;

    /**
     * Assigned only after a successful connect; every read and write goes through this interface
     * view of the client.
     */
    private IReadWriteNet readWriteNet;

    /**
     * Both handles stay null if the lookup fails; then invoke in readByte or writeByte throws, the
     * catch absorbs it and the method returns null.
     */
    private Method readByteMethod = null;
    private Method writeByteMethod = null;

    /**
     * Defaults used by the no-argument connect until connect(host, port) overwrites them.
     */
    private int plcPort = 8000;

    private String plcIP = "127.0.0.1";

    public A1EBinaryNetUtil() {
        melsecMcNet = new MelsecA1ENet();
    }

    // 判断是否已经连接放的
    public boolean isConnectd() {
        boolean isOk = false;
        if (connect != null) {
            isOk = connect.IsSuccess;
        }
        return isOk;
    }

    public void closeConn() {
        if (melsecMcNet != null) {
            melsecMcNet.ConnectClose();
        }
    }

    public void connect() {
        if (StringUtil.isNullOrEmpty(plcIP)) {
            return;
        }
        connect(plcIP, plcPort);
    }

    public void connect(String host, int port) {
        // While the last attempt is a success, a call with a different host or port is ignored.
        if (isConnectd()) {
            return;
        }
        // Stored before trying, so a later connect() retries the same target even after a failure.
        plcIP = host;
        plcPort = port;

        try {
            melsecMcNet.setIpAddress(plcIP);
            melsecMcNet.setPort(plcPort);
            connect = melsecMcNet.ConnectServer();
            if (connect.IsSuccess) {
                readWriteNet = melsecMcNet;
                try {
                    // getMethod searches public methods of the runtime class, inherited ones
                    // included.
                    readByteMethod = readWriteNet.getClass().getMethod("ReadByte", String.class);
                } catch (Exception e) {
                    // 方法不存在时忽略
                }

                try {
                    writeByteMethod = readWriteNet.getClass().getMethod("Write", String.class, byte.class);
                } catch (Exception e) {
                    // 方法不存在时忽略
                }
                log.info("连接成功");
            } else {
                log.info("连接失败：{}", connect.ToMessageShowString());
            }
        } catch (Exception e) {
            // An exception here leaves connect holding its previous value.
            e.printStackTrace();
        }
    }

    // 解析读取二进制
    public ResultData readBit(String address, int length) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            // A length of 1 uses the single-value overload and yields one Boolean; otherwise the
            // array overload is used. The cast to short wraps large counts, e.g. 40000 becomes
            // -25536.
            if (length == 1) {
                rd = readResultRender(address, readWriteNet.ReadBool(address));
            } else {
                rd = readResultRender(address, readWriteNet.ReadBool(address, (short) length));
            }
        }
        return rd;
    }

    public ResultData readInt(String address, int length) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            if (length == 1) {
                rd = readResultRender(address, readWriteNet.ReadInt32(address));
            } else {
                rd = readResultRender(address, readWriteNet.ReadInt32(address, (short) length));
            }
        }
        return rd;
    }

    // Int16有符号
    public ResultData readShort(String address, int length) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            if (length == 1) {
                rd = readResultRender(address, readWriteNet.ReadInt16(address));
            } else {
                rd = readResultRender(address, readWriteNet.ReadInt16(address, (short) length));
            }
        }
        return rd;
    }

    public ResultData readByte(String address) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            try {
                // invoke returns Object, so the raw cast adapts it to the generic render method.
                OperateResultExOne<Byte> read = (OperateResultExOne) readByteMethod.invoke(readWriteNet, address);
                rd = readResultRender(address, read);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rd;
    }

    /**
     * The message always ends as either the success or the failure text, depending only on
     * result.IsSuccess.
     */
    public <T> ResultData readResultRender(String address, OperateResultExOne<T> result) {
        ResultData rd = new ResultData();
        rd.setConnecd(isConnectd());
        rd.setMessage("当前与PLC通信断开！");
        rd.setSuccess(result.IsSuccess);
        log.info("读取结果{}", result.Message);
        if (result.IsSuccess) {
            rd.setMessage("读取成功");
            log.info("读取成功{}", address);
            // Arrays are formatted only for the log; the value is stored as returned, either an
            // array or a boxed scalar.
            if (result.Content.getClass().isArray()) {
                String arrayFormat = SoftBasic.ArrayFormat(result.Content);
                log.info("读取成功{},result:{}", address, arrayFormat);
            }
            rd.setValue(result.Content);
        } else {
            rd.setMessage("读取失败");
            log.info("读取{}失败{}", address, result.ToMessageShowString());
        }
        return rd;
    }

    public ResultData writeResultRender(String address, OperateResult result) {
        ResultData rd = new ResultData();
        rd.setConnecd(isConnectd());
        rd.setMessage("当前与PLC通信断开！");
        rd.setSuccess(result.IsSuccess);
        log.info("写入结果{}", result.Message);
        if (result.IsSuccess) {
            rd.setMessage("写入成功");
            log.info("写入成功{}", address);
        } else {
            rd.setMessage("写入失败");
            log.info("写入{}失败{}", address, result.ToMessageShowString());
        }
        return rd;
    }

    /**
     * The write helpers pick the IReadWriteNet.Write overload from the static type of value
     * (boolean, int, short), which decides how many device units are written.
     */
    public ResultData writeBit(String address, boolean value) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            rd = writeResultRender(address, readWriteNet.Write(address, value));
        }
        return rd;
    }

    public ResultData writeInt(String address, int value) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            rd = writeResultRender(address, readWriteNet.Write(address, value));
        }
        return rd;
    }

    public ResultData writeBytes(String address, byte[] bytes) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            try {
                OperateResult write = readWriteNet.Write(address, bytes);
                rd = writeResultRender(address, write);
            } catch (Exception e) {
                log.error("写入byte异常{},{}", address, e);
            }
        }
        return rd;
    }

    public ResultData writeByte(String address, byte bt) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            try {
                // The primitive byte is boxed for invoke and unboxed to match the byte.class
                // parameter found in connect.
                OperateResult write = (OperateResult) writeByteMethod.invoke(readWriteNet, address, bt);
                rd = writeResultRender(address, write);
            } catch (Exception e) {
                log.error("写入byte异常{},{}", address, e);
            }
        }
        return rd;
    }

    public ResultData writeShort(String address, short value) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            rd = writeResultRender(address, readWriteNet.Write(address, value));
        }
        return rd;
    }

    /**
     * Removes DBX, DBB and DBW wherever they occur, e.g. "DB1.DBW20" becomes "DB1.20"; a null
     * address throws.
     */
    public static String getAddress(String address) {
        address = address.replace("DBX", "");
        address = address.replace("DBB", "");
        address = address.replace("DBW", "");
        return address;
    }

    public static void main(String[] args) {
    }
}
