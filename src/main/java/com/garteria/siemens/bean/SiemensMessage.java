package com.garteria.siemens.bean;

import com.garteria.siemens.enumerate.CommandType;
import com.garteria.siemens.enumerate.DataType;
import com.garteria.siemens.enumerate.FnCode;

import io.netty.buffer.ByteBuf;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 传输消息实体类
 *
 */
@Setter
@Getter
@ToString
public class SiemensMessage {

	/**
	 * 数据包类型
	 */
	private CommandType type;

	/**
	 * 功能码
	 */
	private FnCode fnCode;

	/**
	 * 数据类型(位，字节，字)
	 */
	private DataType dataType;

	/**
	 * 数据长度
	 */
	private int dataLength;

	/**
	 * 是否字节操作 否则 按位操作。
	 */
	private boolean isByte;

	/**
	 * 数据地址
	 */
	private int dataAddress;

	/**
	 * DB块号(仅 功能码为DB时需要)
	 */
	private int dbBlockNo;

	/**
	 * 数据 字节
	 */
	private ByteBuf dataValue;

	/**
	 * 消息文本
	 */
	private String message;

	/**
	 * 成功标示
	 */
	private boolean success;
}
