/*
 * Drives PLC communication tests. The instance side holds two Siemens connections, one for reads
 * and one for writes. Both are built for a model picked by a numeric code and connected with a
 * bounded number of retries. main separately runs write-then-read round trips on D registers
 * through a MELSEC A1E binary client. The static helpers turn an S7-style address string into a
 * SiemensMessage: area letter to FnCode, width letter to DataType, a byte offset or a bit offset
 * of byte*8+bit, and a DB block number, with each helper signalling failure by null or -1.
 */
package com.garteria.siemens;

import com.garteria.melsec.A1EBinaryNetUtil;
import com.garteria.siemens.bean.ResultData;
import com.garteria.siemens.bean.SiemensMessage;
import com.garteria.siemens.enumerate.DataType;
import com.garteria.siemens.enumerate.FnCode;
import com.garteria.siemens.enumerate.SiemensPLCS;

import io.netty.util.internal.StringUtil;
import io.netty.util.internal.logging.InternalLogger;
import io.netty.util.internal.logging.InternalLoggerFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Test {
	private final static InternalLogger log = InternalLoggerFactory.getInstance(Test.class);

    
    /**
     * Separate read and write connections, both null until connectPLC runs; run uses only the read
     * one, while isSuccess checks both.
     */
    public SiemensNet readSiemensNet;
    public SiemensNet writeSiemensNet;
    private ExecutorService service = Executors.newFixedThreadPool(3);
    private final CountDownLatch latch = new CountDownLatch(3);

    public String getPlcName() {
        return plcName;
    }

    public void setPlcName(String plcName) {
        this.plcName = plcName;
    }

    public String plcName;

    /**
     * Recorded by connectPLC; conn passes ip to both connections' connect calls.
     */
    String ip;
    int type;

    public void connectPLC(String plcName,String ip,int type) {
    	this.plcName =plcName;
    	this.type =type;
    	this.ip =ip;
    	
        // Both connections get the same model but are opened independently, so one can be up while
        // the other is down.
        readSiemensNet = new SiemensNet(getPlcType(type));
        writeSiemensNet = new SiemensNet(getPlcType(type));
    }

    /**
     * Codes 1 to 6 map to the six models; any other value, including 0 or a negative number, falls
     * back to S1500, so the result is never null.
     */
    public static SiemensPLCS getPlcType(int type) {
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
        }
        return siemensPLCS;

    }

    public Test conn(){
    	// Type code 2 selects S1200; the host comes from the plc.host system property when it is
    	// set.
    	connectPLC("PLC1",System.getProperty("plc.host", "192.168.1.101"),2);

		String content = "";
               int i = 0;
               // Each connection gets at most three connect attempts, and the loop stops early
               // once isConnectd reports true.
               while (!readSiemensNet.isConnectd() && i < 3) {
            	   readSiemensNet.connect(ip);
                   i++;
               }
               i = 0;
               while (!writeSiemensNet.isConnectd() && i < 3) {
            	   writeSiemensNet.connect(ip);
                   i++;
               }
               // The failure message is printed only when both connections are down; a single
               // working connection counts as success.
               if (!readSiemensNet.isConnectd() && !writeSiemensNet.isConnectd()) {
                   content = "PLC:" + ip + "   连接失败";
               } else {
                   content = "PLC:" + ip + "   连接成功";
               }
           System.out.println(content);
           
           // Returns this so a caller can chain, e.g. new Test().conn().run().
           return this;

    }
    
    public static void main(String[] args) throws IOException {
		A1EBinaryNetUtil a1EBinaryNetUtil = new A1EBinaryNetUtil();
		
		// The client talks on port 8000; the host again comes from the plc.host property when set.
		a1EBinaryNetUtil.connect(System.getProperty("plc.host", "10.10.16.58"), 8000);

		System.out.println("读写short开始");
		// Each operation sits in its own try, so an exception is printed and the next step still
		// runs, including a ClassCastException from the value cast; each step then pauses three
		// seconds.
		try {
			ResultData readShort1 = a1EBinaryNetUtil.readShort("D800", 1);
			System.out.println("readShort1-->" + readShort1.toString());
			if (readShort1.isSuccess()) {
				if (readShort1.getValue() != null) {
					Short value = (Short) readShort1.getValue();
					System.out.println("readShort1-->" + value);
				}
			} 
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Writes 9 to D800 between two reads of it, so the second read shows whether the write
		// landed.
		try {
			short value = 9;
			ResultData writeShort = a1EBinaryNetUtil.writeShort("D800", value);
			System.out.println("writeShort-->" + writeShort.toString());
			if (writeShort.isSuccess()) {
				if (writeShort.getValue() != null) {
					Short value1 = (Short) writeShort.getValue();
					System.out.println("writeShort-->" + value1);
				}
			} 
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ResultData readShort1 = a1EBinaryNetUtil.readShort("D800", 1);
			System.out.println("readShort1-->" + readShort1.toString());
			if (readShort1.isSuccess()) {
				if (readShort1.getValue() != null) {
					Short value = (Short) readShort1.getValue();
					System.out.println("readShort1-->" + value);
				}
			} 
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("读写int开始");
		try {
			ResultData readInt = a1EBinaryNetUtil.readInt("D802", 1);
			System.out.println("readInt-->" + readInt.toString());
			if (readInt.isSuccess()) {
				Integer value1 = (Integer) readInt.getValue();
				System.out.println("readInt-->" + value1);
			} 
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Writes 10 to D802, which is then read back with counts 1, 2 and 4.
			ResultData readInt = a1EBinaryNetUtil.writeInt("D802", 10);
			System.out.println("writeInt-->" + readInt.toString());
			if (readInt.isSuccess()) {
				if (readInt.getValue() != null) {
					Short value = (Short) readInt.getValue();
					System.out.println("writeInt-->" + value);
				}
			} 
			
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ResultData readInt = a1EBinaryNetUtil.readInt("D802", 1);
			System.out.println("readInt-->" + readInt.toString());
			if (readInt.isSuccess()) {			
				Integer value = (Integer) readInt.getValue();
				System.out.println("readInt-->" + value);
				
			} 
			
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// With a count above one the value is cast to int[] and printed with Arrays.toString;
		// single-count reads cast to Integer.
		try {
			ResultData readInt2 = a1EBinaryNetUtil.readInt("D802", 2);
			System.out.println("readInt2-->" + readInt2.toString());
			if (readInt2.isSuccess()) {
				int[] value = (int[]) readInt2.getValue();
				System.out.println("readInt2-->" + Arrays.toString(value));
			}
			
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			ResultData readInt4 = a1EBinaryNetUtil.readInt("D802", 4);
			System.out.println("readInt4-->" + readInt4.toString());
			if (readInt4.isSuccess()) {
				int[] value = (int[]) readInt4.getValue();
				System.out.println("readInt4-->" + Arrays.toString(value));
			}
			
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("读写int开始");
		try {
			ResultData readBit = a1EBinaryNetUtil.readBit("D806", 1);
			System.out.println("readBit-->" + readBit.toString());
			if (readBit.isSuccess()) {
				Boolean value1 = (Boolean) readBit.getValue();
				System.out.println("readBit-->" + value1);
			} 
			
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Writes true to D806 between two single-bit reads of it.
			ResultData readBit = a1EBinaryNetUtil.writeBit("D806", true);
			System.out.println("writeBit-->" + readBit.toString());
			if (readBit.isSuccess()) {
				if (readBit.getValue() != null) {
					Short value = (Short) readBit.getValue();
					System.out.println("writeBit-->" + value);
				}
			} 			
			
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ResultData readBit = a1EBinaryNetUtil.readBit("D806", 1);
			System.out.println("readBit-->" + readBit.toString());
			if (readBit.isSuccess()) {
				Boolean value1 = (Boolean) readBit.getValue();
				System.out.println("readBit-->" + value1);			
			} 

			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void run() {
    	// Needs readSiemensNet created by connectPLC or conn first; reads two bytes starting at
    	// DB2.DBB31 and casts the value to byte[] for logging.
    	ResultData resultData = readSiemensNet.readBytes("DB2.DBB31",2);
        log.info("end read----->" + resultData.toString() +"-------->" + Arrays.toString((byte[]) resultData.getValue()));
    }
    
    /**
     * Reconnects whichever connection is down. The write connection's state never affects the
     * result, which is the read connection's state as seen before its reconnect attempt.
     */
    public boolean isSuccess(){
    	boolean status = writeSiemensNet.isConnectd();
    	if (!status) {
    		writeSiemensNet.connect();
		}
    	status = readSiemensNet.isConnectd();
    	if (!status) {
    		readSiemensNet.connect();
		}
    	return status;
    }
    
    public static SiemensMessage getAddress(String addr){
    	SiemensMessage msg = null;
        String address = addr.toUpperCase();
        // Anything of two characters or fewer is rejected, so the shortest accepted forms are like
        // M10 or I0.0.
        if (StringUtil.isNullOrEmpty(address) || address.length() <= 2) {
        	return msg;
        }
        // Order matters: DBX is removed first, so DB1.DBX0.1 becomes DB1.0.1 and then E1.0.1.
        // Replacing DB first would leave EX behind. Any DW pair left over becomes L, which
        // getDataType maps to Long.
        address=address.replace("DBX","");
        address=address.replace("DB","E");
        address=address.replace("DW","L");
        // The number of dot-separated parts picks the layout handled below.
        String[] arr = address.split("\\.");
        int arrLength = arr.length;
        FnCode fnCode  = getFnCode(arr[0]); //存储区标识符
		DataType dataType = null;//数据类型
		int addressStart  = 0;//变量起始地址
        int dbNumber      = 0;//db块编号
        boolean isByte    = true;
        
        // One part holds area, width and offset, e.g. MB10 gives M, Byte, 10. A digit right after
        // the area, as in M10, gives Bit at 10 while isByte stays true.
        if (arrLength == 1) {
        	dataType = getDataType(arr[0]);
        	addressStart = getAddressStart(arr[0]);
		}else if (arrLength == 2) {
        	// Outside a DB the two parts are byte.bit, e.g. M10.3 gives 10*8+3 = 83. Inside a DB
        	// the second part carries width and offset, e.g. E2.EB31 gives block 2, Byte, offset
        	// 31.
        	if (fnCode !=FnCode.DB) {
        		isByte = false;
        		dataType = DataType.Bit;
        		addressStart = getBitStart(arr[0], arr[1]);
        	}else {
        		dataType = getDataType(arr[1]);
        		addressStart = getAddressStart(arr[1]);
        		dbNumber = getDBNumber(arr[0]);
        	}		
		}else if(arrLength ==3) {
        	// Three parts are accepted only for a DB bit, e.g. E1.0.1 gives block 1, bit 0*8+1 =
        	// 1. A non-DB address with three parts, or any address with four or more, keeps
        	// dataType null and is rejected below.
        	if (fnCode ==FnCode.DB) {
        		isByte = false;
        		dbNumber = getDBNumber(arr[0]);
        		addressStart = getBitStart(arr[1], arr[2]);
				dataType = DataType.Bit;
			}
		}        
        // Collects every failure signal from the helpers: a null area or width, or -1 from the
        // offset or block parsers.
        if (fnCode == null || dataType ==null 
        		|| addressStart < 0 || dbNumber < 0) {
			return msg;
		}
        
        msg = new SiemensMessage();
        msg.setFnCode(fnCode);
        msg.setDbBlockNo(dbNumber);
        msg.setDataType(dataType);
        msg.setDataAddress(addressStart);
        msg.setByte(isByte);
        return msg; 
    }
    
    /**
     * Only the first character counts. E is the DB marker that getAddress substitutes for DB; any
     * other letter yields null, and an empty string throws.
     */
    public static FnCode getFnCode(String address) {
    	String fcCode = address.substring(0, 1);
    	FnCode temp = null;
    	switch (fcCode) {
        case "I":
        	temp = FnCode.I;
            break;
        case "Q":
        	temp = FnCode.Q;
            break;
        case "M":
        	temp = FnCode.M;
            break;
        case "E":
        	temp = FnCode.DB;
            break;
        default:
        }
    	return temp;
    }
    
    /**
     * The second character selects the width: B, X, W, D or L, and a digit selects a bit. Any other
     * character returns null.
     */
    public static DataType getDataType(String address){
        // Needs at least two characters. The lowercase b marker cannot clash with input coming
        // from getAddress, which is already uppercased.
        String s = Character.isDigit(address.charAt(1)) ? "b" :address.substring(1, 2); //获取B或X  数据类型
        DataType length = null; //字节占用位数    	
        switch (s) {
        case "B":
        	length = DataType.Byte;
            break;
        case "X":
        case "b":
        	length = DataType.Bit;
            break;
        case "W":
        	length = DataType.Word;
            break;
        case "D":
        	length = DataType.Dint;
            break;
        case "L":
        	length = DataType.Long;
            break;
        default:
        }
        return length;
    }
    
    /**
     * Skips the area character and parses the rest, e.g. E2 gives 2; non-numeric text leaves -1.
     */
    public static int getDBNumber(String address){
    	int temp = -1;
    	try {
			temp = Integer.parseInt(address.substring(1));
		} catch (Exception e) {
		}
    	return temp;
    }
    
    /**
     * Any parse failure leaves its part at -1, and a failed or out-of-range bit (not 0-7) gives -1;
     * getAddress rejects a negative result.
     */
    public static int getBitStart(String addsByte, String addsBit){
    	int temp1 = -1;
    	int temp2 = -1;
    	try {
    		int index = getNumberIndex(addsByte);
    		if (index >= 0) {
    			temp1 = Integer.parseInt(addsByte.substring(index));
			}
			
			temp2 = Integer.parseInt(addsBit);
		} catch (Exception e) {
		}
    	// A byte part with no digits keeps temp1 at -1, so bit 3 gives -1*8+3 = -5, which is still
    	// negative and is rejected.
    	return (temp2 < 0 || temp2 > 7) ? -1 : temp1*8 + temp2;
    }
    
    /**
     * index > 0 requires at least one leading non-digit, so an all-digit string like 31 gives -1.
     * The number runs from the first digit to the end: EB31 gives 31, while EB3X fails to parse
     * and gives -1.
     */
    public static int getAddressStart(String address){
        int index = getNumberIndex(address);
        int temp = -1;
        String str =null;
        if(index > 0){
        	try {
            	str =address.substring(index);
            	temp = Integer.parseInt(str);
    		} catch (Exception e) {
    		}            
        }              
        return temp;
    }
    
    /**
     * Returns the index of the first digit, or -1 when the string has none.
     */
    public static int getNumberIndex(String str){
    	for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i))) {
				return i;
			}
		}
    	return -1;
    }
}
