/*
 * Splits the inbound byte stream into frames that start with 0x0300 followed by a two-byte frame
 * length, and turns each frame into one SiemensMessage for the next handler. A frame with 0xC0 or
 * 0x04 at frame index 11 is marked as the first or second handshake reply. Any other frame goes to
 * readOrWrite, which reads the command and return code and, for a successful read, copies out the
 * returned data.
 */
package com.garteria.siemens.decoder;

import com.garteria.siemens.bean.SiemensMessage;
import com.garteria.siemens.commons.Utility;
import com.garteria.siemens.enumerate.CommandType;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.util.internal.StringUtil;

import java.util.List;

/**
 * 解码器
 *
 */
public class SiemensDecoder extends ByteToMessageDecoder {

	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
		int length = in.readableBytes();

		// Fewer than 12 bytes cannot hold even the shortest frame, so wait for more data.
		if (length < 12) {
			return;
		}

		short header = in.getShort(in.readerIndex());

		// 报文头 0x0300
		if (header == 0x0300) {
			// 读取数据长度值
			int messageLength = in.getUnsignedShort(in.readerIndex() + 2);

			// 数据不足一帧时等待后续数据
			if (messageLength >= 12 && messageLength > length) {
				return;
			}

			// 长度合法时才解析一帧
			if (messageLength >= 12) {
				// readSlice advances the input past this frame, so a second frame in the same
				// buffer is decoded on the next call.
				ByteBuf frame = in.readSlice(messageLength);
				frame.skipBytes(4);
				// 读取下标11的字节，如果是C0 就是第一次握手
				// 读取下标11的字节，如果是04 就是第二次握手
				int type = Utility.byteToInt(frame.getByte(11));

				SiemensMessage msg = new SiemensMessage();

				switch (type) {
				case 0xC0:
					msg.setType(CommandType.Head1);
					break;
				case 0x04:
					msg.setType(CommandType.Head2);
					break;
				default:
					readOrWrite(frame, msg);
					break;
				}

				out.add(msg);
				return;
			}
		}

		// 清空缓冲区
		in.clear();
	}

	/**
	 * 读取数据包
	 *
	 * @param in  字节
	 * @param msg 消息
	 */
	private void readOrWrite(ByteBuf in, SiemensMessage msg) {
		// 错误消息
		String errorMsg = "";
		int type = 0;
		int code = 0;
		// The slice reader index is 4 after the earlier skip, and these skips leave it at 19,
		// where the command code sits; the return code follows two bytes later at 21.
		in.skipBytes(12);

		// 跳过一个字节
		Utility.byteToInt(in.readByte());

		// 跳过两个字节
		in.skipBytes(2);

		int l = in.readableBytes();
		if (l > 0) {
			// 命令码
			type = Utility.byteToInt(in.readByte());

			// 跳过一个字节：本地请求地址偏移
			in.skipBytes(1);

			// 返回码，0xFF 表示成功
			code = Utility.byteToInt(in.readByte());
		}

		// 进行业务逻辑的区分
		switch (type) {
		// 读取
		case 0x04:
			msg.setType(CommandType.Read);

			if (code == 0xFF) {
				// 数据类型，0x04 时长度单位为位，需转换为字节
				int bType = Utility.byteToInt(in.readByte());

				// 读取数据长度
				int dataLength = in.readShort();

				if (bType == 0x04) {
					// Length unit 0x04 counts bits, so 16 becomes 2 bytes.
					dataLength = dataLength / 8;
				}

				if (in.readerIndex() + dataLength > in.writerIndex()) {
					errorMsg = "读取PLC数据长度错误！";
					break;
				}

				// PLC返回真正的数据
				ByteBuf value = in.readBytes(dataLength);
				msg.setDataValue(value);
				errorMsg = null;
			} else {
				errorMsg = "读取数据失败！";
			}

			break;
		// 写入数据
		case 0x05:
			msg.setType(CommandType.Write);
			if (code == 0xFF) {
				errorMsg = null;
			} else {
				errorMsg = "写入数据失败！";
			}
			break;
		default:
			msg.setType(CommandType.Error);
			errorMsg = "请检查TIA组态页面中是否勾选“允许来自远程对象的Put/Get通信访问”！或者检查是否去掉DB块属性的“优化的块访问”的勾！";
			break;
		}

		// 设置是否成功
		msg.setSuccess(StringUtil.isNullOrEmpty(errorMsg));
		// 消息
		msg.setMessage(errorMsg);
	}
}
