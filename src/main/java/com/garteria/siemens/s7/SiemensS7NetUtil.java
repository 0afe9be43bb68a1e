/*
 * Wraps an HslCommunication SiemensS7Net client for one PLC and adds typed read and write helpers
 * that return ResultData. The constructor turns an integer code into a PLC model, and connect has
 * to succeed before any read or write. Each helper checks isConnectd and returns null when it is
 * false. On a successful connect the client is also stored as readWriteNet, and the byte read and
 * write methods are looked up by reflection for readByte and writeByte. Read results pass through
 * readResultRender and write results through writeResultRender, which turn the library result into
 * success, message and value.
 */
package com.garteria.siemens.s7;

import HslCommunication.BasicFramework.SoftBasic;
import HslCommunication.Core.Net.IReadWriteNet;
import HslCommunication.Core.Types.OperateResult;
import HslCommunication.Core.Types.OperateResultExOne;
import HslCommunication.Profinet.Siemens.SiemensPLCS;
import HslCommunication.Profinet.Siemens.SiemensS7Net;

import com.garteria.siemens.bean.ResultData;

import io.netty.util.internal.StringUtil;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PLC访问工具
 */
public class SiemensS7NetUtil {
    private static final Logger log = LoggerFactory.getLogger(SiemensS7NetUtil.class);
    private SiemensPLCS siemensPLCS = SiemensPLCS.S1200;

    private SiemensS7Net siemensS7Net;
    /**
     * Set only by connect(String); isConnectd reports its IsSuccess, and closeConn leaves it
     * unchanged.
     */
    private OperateResult connect;
    private IReadWriteNet readWriteNet;

    /**
     * Both stay null until a successful connect finds the methods; invoking a null Method throws,
     * and readByte and writeByte catch that and return null.
     */
    private Method readByteMethod = null;
    private Method writeByteMethod = null;

    /**
     * 102 is the standard ISO-on-TCP port used by S7 communication.
     */
    private final int plcPort = 102;
    /**
     * Host used by the no-argument connect until connect(String) replaces it.
     */
    private String plcIP = "127.0.0.1";


    public SiemensS7NetUtil(int type) {
        this.siemensPLCS = getS7PlcType(type);
        this.siemensS7Net = new SiemensS7Net(siemensPLCS);
    }

    /**
     * type:1,2,3,4,5,6  解析对应西门子的PLC实例
     *
     * @param type 类型
     * @return 西门子的PLC实例
     */
    public SiemensPLCS getS7PlcType(int type) {
        // Codes run from newest to oldest model, e.g. 3 gives S400; any code outside 1 to 6, such
        // as 0 or 7, falls back to S1500, the same as 1.
        SiemensPLCS siemensPLCS = null;
        switch (type) {
            case 1:
                siemensPLCS = SiemensPLCS.S1500;
                break;
            case 2:
                siemensPLCS = SiemensPLCS.S1200;
                break;
            case 3:
                siemensPLCS = SiemensPLCS.S400;
                break;
            case 4:
                siemensPLCS = SiemensPLCS.S300;
                break;
            case 5:
                siemensPLCS = SiemensPLCS.S200;
                break;
            case 6:
                siemensPLCS = SiemensPLCS.S200Smart;
                break;
            default:
                siemensPLCS = SiemensPLCS.S1500;
                break;
        }

        return siemensPLCS;
    }

    /**
     * 判读当前西门子的客户端是否连接
     *
     * @return 是否连接
     */
    public boolean isConnectd() {
        boolean isOk = false;
        if (connect != null) {
            isOk = connect.IsSuccess;
        }
        return isOk;
    }

    /**
     * 关闭连接
     */
    public void closeConn() {
        if (siemensS7Net != null) {
            siemensS7Net.ConnectClose();
        }
    }

    public void connect() {
        // With an empty host no attempt is made and the connection state is left as it was.
        if (StringUtil.isNullOrEmpty(plcIP)) {
            return;
        }
        connect(plcIP);
    }

    /**
     * @param host plc的ip
     *             连接PLC对象
     */
    public void connect(String host) {
        // While the last attempt succeeded, a call with a different host returns here and the host
        // is not changed.
        if (isConnectd()) {
            return;
        }
        // Stored before the attempt, so a later connect() retries this host even if the attempt
        // fails.
        plcIP = host;
        try {
            siemensS7Net.setIpAddress(plcIP);
            siemensS7Net.setPort(plcPort);
            connect = siemensS7Net.ConnectServer();
            if (connect.IsSuccess) {

                readWriteNet = siemensS7Net;
                try {
                    // getMethod finds only public methods; if the lookup fails, the field keeps
                    // its old value.
                    readByteMethod = readWriteNet.getClass().getMethod("ReadByte", String.class);
                } catch (Exception e) {
                    //do nothing
                }

                try {
                    writeByteMethod = readWriteNet.getClass().getMethod("Write", String.class, byte.class);
                } catch (Exception e) {
                    //do nothing
                }

                log.info("连接成功");
            } else {
                log.info("连接失败：{}", connect.ToMessageShowString());
            }
        } catch (Exception e) {
            // Exceptions are only printed; connect keeps its previous value if ConnectServer threw
            // before returning.
            e.printStackTrace();
        }
    }


    public ResultData readBit(String address, int length) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            // A length of 1 reads a single value; any other length uses the array overload, e.g.
            // 10 reads ten consecutive values, and lengths above 32767 wrap when cast to short.
            if (length == 1) {
                rd = readResultRender(address, readWriteNet.ReadBool(address));
            } else {
                rd = readResultRender(address, readWriteNet.ReadBool(address, (short) length));
            }
        }
        return rd;
    }


    /**
     * 读取单个,或者多个
     * s7.ResultData rd = s7.readInt("DB16.0", 1);
     * 或者
     * s7.ResultData rd = s7.readInt("DB16.0", 10);
     */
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

    /**
     * 读取单个byte
     *
     * @return s7.ResultData rd = s7.readByte("DBB0");
     */
    public ResultData readByte(String address) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            try {
                // The unchecked cast relies on ReadByte returning an OperateResultExOne; any
                // failure in the call is printed and the method returns null.
                OperateResultExOne<Byte> read = (OperateResultExOne<Byte>) readByteMethod.invoke(readWriteNet, address);
                rd = readResultRender(address, read);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rd;
    }


    public <T> ResultData readResultRender(String address, OperateResultExOne<T> result) {
        ResultData rd = new ResultData();
        // Connection state is sampled at render time, not taken from the request.
        rd.setConnecd(this.isConnectd());
        rd.setMessage("当前与PLC通信断开！");
        rd.setSuccess(result.IsSuccess);
        log.info("读取结果{}", result.Message);
        if (result.IsSuccess) {
            rd.setMessage("读取成功");
            log.info("读取成功{}", address);
            // Array contents are formatted only for the log; the value is stored unchanged in
            // either case.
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
        rd.setConnecd(this.isConnectd());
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
     * 写入
     */
    public ResultData writeBit(String address, boolean value) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            // Java picks the Write overload from the static type of value: boolean here, int in
            // writeInt and short in writeShort.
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

    /**
     * 写入byte: String datablock="DBB0",byte[] bytes = {0x32};
     */
    public ResultData writeByte(String address, byte bt) {
        boolean connectd = isConnectd();
        ResultData rd = null;
        if (connectd) {
            try {
                // The byte is boxed for invoke and unboxed to match the byte parameter found in
                // connect.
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
     * Removes every occurrence of the three prefixes, e.g. "DBX10.3" becomes "10.3" and "DB1.DBW4"
     * becomes "DB1.4".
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
