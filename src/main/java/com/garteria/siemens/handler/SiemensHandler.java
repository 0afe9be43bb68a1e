/*
 * A Netty inbound handler that runs a two-step handshake with the PLC and pairs each request with
 * its reply. When the channel becomes active it sends the first head packet from headData. The
 * Head1 reply triggers the second packet, and the Head2 reply marks the handler connected.
 * sendMessage copies the request into a fresh response object and returns a new promise. The next
 * reply fills that response and completes the promise, so a caller waits on the promise and then
 * calls getResponse. Because promise and response are single fields, each sendMessage call
 * replaces the ones from the call before it.
 */
package com.garteria.siemens.handler;

import com.garteria.siemens.bean.HeadData;
import com.garteria.siemens.bean.SiemensMessage;
import com.garteria.siemens.enumerate.CommandType;
import com.garteria.siemens.enumerate.SiemensPLCS;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 西门子客户端handler
 */
@ChannelHandler.Sharable
public class SiemensHandler extends SimpleChannelInboundHandler<SiemensMessage> {
	private static final Logger log = LoggerFactory.getLogger(SiemensHandler.class);
	private ChannelHandlerContext ctx;
	private HeadData headData = new HeadData();
	private boolean connectd;
	private ChannelPromise promise;
	private SiemensMessage response;

	public boolean isConnectd() {
		return connectd;
	}

	/**
	 * Chooses the PLC model whose head packets headData supplies; it only affects the handshake if
	 * called before channelActive sends the first packet.
	 */
	public void setHead(SiemensPLCS type) {
		headData.setPlcType(type);
	}

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, SiemensMessage msg) throws Exception {
		switch (msg.getType()) {
		case Head1:
			// This completes the promise created for Head1 in channelActive; the sendMessage call
			// below then replaces it with a new promise for Head2.
			promise.setSuccess();
			SiemensMessage head1 = new SiemensMessage();
			head1.setType(CommandType.Head2);
			head1.setDataValue(headData.getPlcHead2());
			this.sendMessage(head1);
			break;
		case Head2:
			connectd = true;
			promise.setSuccess();
			break;
		case Read:
		case Write:
			// Only success, message and data value are overwritten; the address, type and block
			// fields copied in sendMessage stay as they were in the request.
			response.setSuccess(msg.isSuccess());
			response.setMessage(msg.getMessage());
			response.setDataValue(msg.getDataValue());
			promise.setSuccess();
			break;
		case Error:
		// The promise is completed here too, so a waiting caller reads the failed response.
		default:
			response.setSuccess(false);
			response.setDataValue(null);
			response.setMessage(msg.getMessage());
			promise.setSuccess();
			break;
		}
	}

	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		this.ctx = ctx;
		connectd = false;
		SiemensMessage msg = new SiemensMessage();
		msg.setType(CommandType.Head1);
		msg.setDataValue(headData.getPlcHead1());
		sendMessage(msg);
	}

	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		connectd = false;
		log.error("当前连接中断!");
	}

	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		connectd = false;
		log.error("通道异常:", cause);
		// Promise is null until the first sendMessage; tryFailure returns false instead of
		// throwing when the promise is already complete.
		if (promise != null) {
			promise.tryFailure(cause);
		}
		ctx.close();
	}

	public synchronized ChannelPromise sendMessage(SiemensMessage message) {
		// Waits in 1 ms steps until channelActive has stored the context; an interrupt is logged
		// and the wait goes on.
		while (ctx == null) {
			try {
				TimeUnit.MILLISECONDS.sleep(1);
				log.error("等待ChannelHandlerContext实例化");
			} catch (InterruptedException e) {
				log.error("等待ChannelHandlerContext实例化过程中出错:" + e.getMessage());
			}
		}
		// Response starts as a copy of the request, so the reply handler only needs to fill in the
		// result fields.
		response = new SiemensMessage();
		response.setType(message.getType());
		response.setByte(message.isByte());
		response.setDataValue(message.getDataValue());
		response.setDataLength(message.getDataLength());
		response.setDataAddress(message.getDataAddress());
		response.setDataType(message.getDataType());
		response.setDbBlockNo(message.getDbBlockNo());
		response.setFnCode(message.getFnCode());

		promise = ctx.newPromise();
		ctx.writeAndFlush(message);
		return promise;
	}

	public SiemensMessage getResponse() {
		return response;
	}
}
