/*
 * Builds the two handshake frames that open a PLC connection, each as a fresh Netty buffer over a
 * new byte array. The only state is plcType. It is read only by the first frame, which picks its
 * local and remote TSAP from it. The second frame is the same fixed bytes on every call.
 */
package com.garteria.siemens.bean;

import com.garteria.siemens.enumerate.SiemensPLCS;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import lombok.Getter;
import lombok.Setter;

/**
 * 握手报文：第一次握手(COTP连接请求)和第二次握手(S7通信设置)
 *
 */
@Setter
@Getter
public class HeadData {

	/**
	 * PLC类型，决定连接请求中的TSAP
	 */
	private SiemensPLCS plcType = SiemensPLCS.S1200;

	/**
	 * 第一次握手：COTP连接请求，本地TSAP(C1)与远程TSAP(C2)按PLC类型
	 */
	public ByteBuf getPlcHead1() {
		// S300, S400 and the default branch keep this local TSAP. Only S200 and S200Smart replace
		// it. A null plcType makes the switch throw a NullPointerException.
		int local = 0x0100;
		int remote;
		switch (plcType) {
		case S200:
			local = 0x4D57;
			remote = 0x4D57;
			break;
		case S200Smart:
			local = 0x1000;
			remote = 0x0300;
			break;
		case S300:
			remote = 0x0102;
			break;
		case S400:
			remote = 0x0103;
			break;
		default:
			// S1200 and any type without its own case land here.
			remote = 0x0101;
			break;
		}
		// A new buffer each time: the encoder consumes it, and every connect sends it again.
		return Unpooled.wrappedBuffer(new byte[] { 0x03, 0x00, 0x00, 0x16, 0x11, (byte) 0xE0, 0x00, 0x00, 0x00, 0x01,
				0x00, (byte) 0xC0, 0x01, 0x0A, (byte) 0xC1, 0x02, (byte) (local >> 8), (byte) local, (byte) 0xC2, 0x02,
				(byte) (remote >> 8), (byte) remote });
	}

	/**
	 * 第二次握手：S7通信设置，PDU引用0x0400(应答第11字节为0x04)，PDU长度480
	 */
	public ByteBuf getPlcHead2() {
		// Takes no input and ignores plcType, so it can be built at any time. Each call still
		// allocates its own array.
		return Unpooled.wrappedBuffer(new byte[] { 0x03, 0x00, 0x00, 0x19, 0x02, (byte) 0xF0, (byte) 0x80, 0x32, 0x01,
				0x00, 0x00, 0x04, 0x00, 0x00, 0x08, 0x00, 0x00, (byte) 0xF0, 0x00, 0x00, 0x01, 0x00, 0x01, 0x01,
				(byte) 0xE0 });
	}
}
