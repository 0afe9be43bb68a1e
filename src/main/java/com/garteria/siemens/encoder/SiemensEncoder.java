/*
 * Serializes a SiemensMessage into the bytes sent to the PLC. Handshake messages are copied from
 * the buffer the caller placed in dataValue. Read and Write build a fixed header starting with
 * 0x03 0x00 and the total length, followed by one request item holding the unit, length, DB
 * number, area code and a three-byte bit address. Write then appends a data header and the
 * payload. Other types produce no bytes.
 */
package com.garteria.siemens.encoder;

import com.garteria.siemens.bean.SiemensMessage;
import com.garteria.siemens.enumerate.DataType;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 编码器
 *
 */
public class SiemensEncoder extends MessageToByteEncoder<SiemensMessage> {

	@Override
	protected void encode(ChannelHandlerContext ctx, SiemensMessage msg, ByteBuf out) throws Exception {
		int dataAddress = 0;

		out.writerIndex();

		switch (msg.getType()) {
		case Head1:
		case Head2:
			out.writeBytes(msg.getDataValue());
			break;
		case Read:
			out.writeByte(0x03);
			out.writeByte(0x00);
			// 数据报文总长度
			out.writeShort(31);

			out.writeByte(0x02);
			out.writeByte(0xF0);
			out.writeByte(0x80);
			out.writeByte(0x32);

			// 读写命令，发送数据时为1，收到的响应为0x03
			out.writeByte(0x01);
			out.writeByte(0x00);
			out.writeByte(0x00);
			out.writeByte(0x00);
			out.writeByte(0x01);

			out.writeByte(0x00);
			// 后续报文的长度
			out.writeByte(0x0E);
			out.writeByte(0x00);
			out.writeByte(0x00);

			out.writeByte(0x04);
			out.writeByte(0x01);
			out.writeByte(0x12);
			out.writeByte(0x0A);
			out.writeByte(0x10);
			// 按 写入数据的单位
			out.writeByte(msg.isByte() ? 0x02 : 0x01);

			// 读取数据的长度（数据长度）
			out.writeShort(msg.getDataLength());
			// DB块编号，如果操作的不是DB块，则这个字段为0x0000
			out.writeShort(msg.getDbBlockNo());
			// 读取数据的功能码 I M等
			out.writeByte(msg.getFnCode().getValue());

			// 偏移位置 如果操作数据是字节，那么需要将缓冲区位置(3个字节)乘以8
			if (msg.getDataType() == DataType.Bit) {
				dataAddress = msg.getDataAddress();
			} else {
				// Non-bit addresses are sent as bit offsets, so the byte offset is scaled: MW100
				// gives 800, sent as 00 03 20. A Bit address already holds byte*8+bit.
				dataAddress = msg.getDataAddress() * 8;
			}
			out.writeByte((dataAddress >> 16) & 0xFF);
			out.writeByte((dataAddress >> 8) & 0xFF);
			out.writeByte(dataAddress & 0xFF);

			break;
		case Write:
			ByteBuf buf = msg.getDataValue();
			int dataLength = msg.getDataLength();

			// Total length is the 31-byte read layout plus the 4-byte data header plus the
			// payload, e.g. 37 for 2 bytes.
			out.writeByte(0x03);
			out.writeByte(0x00);
			// 数据报文总长度
			out.writeShort(35 + dataLength);

			out.writeByte(0x02);
			out.writeByte(0xF0);
			out.writeByte(0x80);
			out.writeByte(0x32);

			// 读写命令，发送数据时为1，收到的响应为0x03
			out.writeByte(0x01);
			out.writeByte(0x00);
			out.writeByte(0x00);
			out.writeByte(0x00);
			out.writeByte(0x01);

			out.writeByte(0x00);
			// 后报文字节长度
			out.writeByte(0x0E);
			out.writeByte(0x00);
			// Data part length is the 4 header bytes plus the payload bytes.
			out.writeByte(0x04 + dataLength);

			out.writeByte(0x05);
			out.writeByte(0x01);
			out.writeByte(0x12);
			out.writeByte(0x0A);
			out.writeByte(0x10);
			// 按 写入数据的单位
			out.writeByte(msg.isByte() ? 0x02 : 0x01);

			// 写入数据的长度（数据长度）
			out.writeShort(dataLength);
			// DB块编号，如果操作的不是DB块，则这个字段为0x0000
			out.writeShort(msg.getDbBlockNo());
			// 写入数据的功能码 I M等
			out.writeByte(msg.getFnCode().getValue());

			// 偏移位置 如果操作数据是字节，那么需要将缓冲区位置(3个字节)乘以8
			if (msg.getDataType() == DataType.Bit) {
				dataAddress = msg.getDataAddress();
			} else {
				dataAddress = msg.getDataAddress() * 8;
			}
			out.writeByte((dataAddress >> 16) & 0xFF);
			out.writeByte((dataAddress >> 8) & 0xFF);
			out.writeByte(dataAddress & 0xFF);

			// 这里固定为0x00
			out.writeByte(0x00);
			out.writeByte(msg.isByte() ? 0x04 : 0x03);// 这里是位操作为 0x03

			// The data header gives the payload length in bits: a single bit counts 1, otherwise
			// each byte counts 8, so 2 bytes give 16.
			if (msg.getDataType() == DataType.Bit) {
				out.writeShort(1);
			} else {
				out.writeShort(dataLength * 8);
			}

			// 写入数据
			out.writeBytes(buf);
			break;
		default:
			break;
		}

	}
}
