package com.garteria.siemens.commons;

import com.garteria.siemens.bean.SiemensMessage;
import com.garteria.siemens.enumerate.DataType;
import com.garteria.siemens.enumerate.FnCode;

import io.netty.buffer.ByteBuf;
import io.netty.util.internal.StringUtil;

/**
 * 公共类
 *
 */
public class Utility {

	/**
	 * byte类型转化为 int
	 *
	 * @param b 字节byte
	 * @return 转化成int
	 */
	public static int byteToInt(byte b) {
		// Masks off sign extension so a byte such as 0xC0 becomes 192, not -64.
		return b & 0xFF;
	}

	/**
	 * 根据地址字符串解析出报文所需的地址信息
	 * <p>
	 * 地址格式如：I2.1、M100.2、MB100、MW100、MD100、DB1.DBD100、DB1.DBX1.2
	 *
	 * @param addr 数据地址
	 */
	public static SiemensMessage getAddress(String addr) {
		SiemensMessage msg = null;

		// Upper-casing comes before the null check, so a null addr throws here rather than
		// returning null.
		String address = addr.toUpperCase();

		if (StringUtil.isNullOrEmpty(address) || address.length() <= 2) {
			return msg;
		}

		// Order matters: "DBX" goes first so "DB1.DBX1.2" becomes "E1.1.2"; then "DB" becomes "E",
		// so "DB1.DBD100" becomes "E1.ED100".
		address = address.replace("DBX", "");
		address = address.replace("DB", "E");
		address = address.replace("DW", "L");

		// 按点号分割地址
		String[] arr = address.split("\\.");

		// One part is a plain area address, two parts are either a bit of I/Q/M or a DB byte/word,
		// and three parts are a DB bit.
		int arrLength = arr.length;

		// 地址代号 E I Q M
		FnCode fnCode = getFnCode(arr[0]);

		// 地址类型
		DataType dataType = null;

		// 起始地址
		int addressStart = 0;

		// DB块号
		int dbNumber = 0;

		// 是否字节操作
		boolean isByte = true;

		// 情况1，地址格式如: MW10
		if (arrLength == 1) {
			dataType = getDataType(arr[0]);
			addressStart = getAddressStart(arr[0]);
		} else if (arrLength == 2) {// 情况2，地址格式如: M100.1、E1.ED100
			if (fnCode != FnCode.DB) // 非db 数据
			{
				// M10.1
				isByte = false;
				dataType = DataType.Bit;
				addressStart = getBitStart(arr[0], arr[1]);
			} else {
				// 如 DB1.DBD100
				dataType = getDataType(arr[1]);
				addressStart = getAddressStart(arr[1]);
				dbNumber = getDBNumber(arr[0]);
			}
		} else if (arrLength == 3 && fnCode == FnCode.DB) {// 情况3，地址格式如: E2.10.1 // db块的数据 可以读取位数据
			isByte = false;
			dbNumber = getDBNumber(arr[0]);
			addressStart = getBitStart(arr[1], arr[2]);
			dataType = DataType.Bit;
		}

		// Parse helpers return -1 on failure, so any negative start or block number rejects the
		// address and null is returned.
		if (fnCode != null && dataType != null && addressStart >= 0 && dbNumber >= 0) {
			msg = new SiemensMessage();
			msg.setFnCode(fnCode);
			msg.setDbBlockNo(dbNumber);
			msg.setDataType(dataType);
			msg.setDataAddress(addressStart);
			msg.setByte(isByte);
		}

		return msg;
	}

	/**
	 * 根据地址的首字母获取功能码，如 M10 为 M。
	 */
	private static FnCode getFnCode(String address) {

		// Only the first character decides the area; an unknown letter yields null, which makes
		// getAddress return null.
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
			break;
		}

		return temp;

	}

	/**
	 * 获取数据的类型
	 *
	 */
	private static DataType getDataType(String address) {
		// 判断第２位数字是否是数字
		String dataType = Character.isDigit(address.charAt(1)) ? ("b") : address.substring(1, 2);
		DataType length = null;

		// 获取数据类型字符串
		dataType = address.substring(1, 2);

		// Only the second character is matched, so "M100" (digit) and any unknown letter give
		// null.
		switch (dataType) {
		case "b":
		case "X": {
			length = DataType.Bit;
			break;
		}
		case "B":
			length = DataType.Byte;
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
	 * 获取db块的值
	 * <p>
	 * 例如 E1 返回 1
	 */
	private static int getDBNumber(String address) {
		int temp = -1;
		try {
			// Drops the leading "E", for example "E12" gives 12; a non-numeric rest stays -1.
			temp = Integer.parseInt(address.substring(1));
		} catch (Exception ex) {
			// ignore
		}
		return temp;
	}

	/**
	 * 获取地址的位起始信息：字节地址*8+位地址
	 * <p>
	 * 例如M100.1 返回 801
	 */
	private static int getBitStart(String addsByte, String addsBit) {
		int temp1 = -1;
		int temp2 = -1;
		try {
			int index = getNumberIndex(addsByte);
			if (index >= 0) {
				temp1 = Integer.parseInt(addsByte.substring(index));
			}

			temp2 = Integer.parseInt(addsBit);
		} catch (Exception ex) {
			// ignore
		}
		// Bit offset is byte*8+bit, for example M100.1 gives 801; a failed parse or a bit outside
		// 0-7 makes the result negative and the address is rejected.
		return (temp2 < 0 || temp2 > 7) ? -1 : ((temp1 * 8) + temp2);
	}

	/**
	 * 获取地址的起始地址
	 * <p>
	 * 如 MW100 起始地址为 100
	 */
	private static int getAddressStart(String address) {
		int index = getNumberIndex(address);

		int temp = -1;
		String str = null;
		// Needs a letter before the digits; a string starting with a digit returns -1.
		if (index > 0) {
			try {
				str = address.substring(index);
				temp = Integer.parseInt(str);
			} catch (Exception ex) {
				//ignore
			}
		}
		return temp;
	}

	/**
	 * 获取第一个数字的下标
	 * <p>
	 * 如 AB01 下标为 2
	 */
	private static int getNumberIndex(String str) {
		int index = -1;
		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i))) {
				index = i;
				break;
			}
		}
		return index;
	}

	public static String bytesToHexStr(ByteBuf in, int offset, int count) {

		String temp = "";

		int n = 0;

		// count is used as the end index, not a length, so bytes offset..count-1 are formatted.
		for (int i = offset; i < count; i++) {
			n = (in.getByte(i) & 0xFF);
			temp += String.format("%02X", n);
			temp += " ";

		}

		return temp;

	}

}
