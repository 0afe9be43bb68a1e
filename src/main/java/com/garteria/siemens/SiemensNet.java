/*
 * Talks to a Siemens PLC over Netty on TCP port 102, connecting, reading and writing addresses.
 * The constructor builds one Bootstrap whose pipeline holds a decoder, an encoder and a single
 * shared SiemensHandler set up with the PLC model's header. Utility.getAddress parses each address
 * into a SiemensMessage. The synchronized send hands the message to the handler, waits up to five
 * seconds on the returned promise and returns the handler's response. Results come back as
 * ResultData carrying connected state, success, message and value; close shuts down the event loop
 * group.
 */
package com.garteria.siemens;

import com.garteria.siemens.bean.ResultData;
import com.garteria.siemens.bean.SiemensMessage;
import com.garteria.siemens.commons.Utility;
import com.garteria.siemens.decoder.SiemensDecoder;
import com.garteria.siemens.encoder.SiemensEncoder;
import com.garteria.siemens.enumerate.CommandType;
import com.garteria.siemens.enumerate.DataType;
import com.garteria.siemens.enumerate.SiemensPLCS;
import com.garteria.siemens.handler.SiemensHandler;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPromise;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.ReferenceCountUtil;
import io.netty.util.internal.StringUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 此类是用来操作西门子PLC的一个类，其中包含连接PLC，
 * 读取PLC地址、数组、写入PLC操作
 */
public class SiemensNet {

    private static final Logger log = LoggerFactory.getLogger(SiemensNet.class);

    /**
     * Seconds that send waits on each request's promise.
     */
    private final int timeOut = 5;
    private final int plcPort = 102;
    // plcIp
    private String plcIP = "127.0.0.1";
    // 连接器
    private Bootstrap bootstrap;
    // 服务器
    private EventLoopGroup eventLoopGroup;
    // 事件拦截器
    private SiemensHandler siemensHandler;

    /**
     * Last message logged by showErrorMsg, so an identical repeat is skipped; starts as "msg".
     */
    private String errorMsg = "msg";

    /**
     * 通过PLC的Enum类型对象
     *
     * @param type
     */
    public SiemensNet(SiemensPLCS type) {
        bootstrap = new Bootstrap();
        eventLoopGroup = new NioEventLoopGroup();
        // One handler instance goes into every pipeline the bootstrap builds, so connection state
        // and responses are all read from it.
        siemensHandler = new SiemensHandler();
        siemensHandler.setHead(type);

        // 设置连接超时时间为5秒
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000);
        bootstrap.group(eventLoopGroup)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) throws Exception {
                        // Inbound data passes the decoder and then the handler; writes from the
                        // handler travel back toward the head through the encoder.
                        channel.pipeline().addLast("SiemensDecoder", new SiemensDecoder());
                        channel.pipeline().addLast("SiemensEncoder", new SiemensEncoder());
                        channel.pipeline().addLast("SiemensHandler", siemensHandler);
                    }
                });
    }

    /**
     * 判断是否已连接PLC
     *
     */
    public boolean isConnectd(){
        boolean isOk = false;
        if(siemensHandler !=null){
            // Connection state comes from the handler, not from the channel future.
            isOk = siemensHandler.isConnectd();
        }
        return isOk;
    }

    /**
     * 使用已保存的ip地址连接PLC
     */
    public void connect(){
        if (StringUtil.isNullOrEmpty(plcIP)) {
            return;
        }
        connect(plcIP);
    }

    /**
     * 连接PLC
     *
     * @param host  ip地址
     */
    public void connect(String host){
        if(isConnectd()){
            return ;
        }

        plcIP = host;
        try {

            // awaitUninterruptibly blocks the caller until the connect finishes or the 5000 ms
            // connect timeout expires.
            ChannelFuture channelFuture = bootstrap.connect(host, plcPort);
            channelFuture.awaitUninterruptibly();
            if(!channelFuture.isSuccess()){
                // Every failed connect is reported with this timeout text; showErrorMsg keeps
                // repeated retries to the same host from logging it again.
                showErrorMsg("连接PLC ["+host+"]超时！");
                return ;
            }
            // After a successful connect the caller blocks a further 1.5 s before returning.
            if(channelFuture.isSuccess()){
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    showErrorMsg("connect:" + e.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭客户端
     */
    public void close(){
        // The group is also the bootstrap's group and is not recreated here.
        if (eventLoopGroup!=null) {
            eventLoopGroup.shutdownGracefully();
        }
        log.info("关闭连接，释放对象！");
    }

    /**
     * 读取PLC中的值
     *
     * @param address   接受的地址
     */
    public ResultData read(String address) {
        // A count of 0 selects the single-value path, whose length comes from the address's data
        // type.
        return readBytes(address, 0);
    }

    /**
     * 批量读取PLC中的值
     *
     * @param address   接受的地址
     */
    public ResultData readBytes(String address, int count) {
        ResultData rd = new ResultData();
        rd.setConnecd(false);
        rd.setSuccess(false);
        rd.setMessage("当前与PLC通信断开！");
        SiemensMessage msg;
        // 判断是否已经连接放的
        if(isConnectd()){
            msg = Utility.getAddress(address);
            // A null message means the address could not be parsed.
            if (msg == null) {
                rd.setMessage("请输入正确的PLC地址！");
                return rd;
            }
            try {
                msg.setType(CommandType.Read);
                // Counts are only allowed on Byte addresses; e.g. count 10 turns the request into
                // DataType.Bytes with length 10, and the value becomes a byte[10].
                if (count>0) {
                    // 设置长度为字节
                    if(msg.getDataType()!=DataType.Byte){
                        rd.setSuccess(false);
                        rd.setMessage("对不起，请输入Byte类型地址！");
                        return rd;
                    }
                    msg.setDataType(DataType.Bytes);
                    msg.setDataLength(count);
                } else {
                    // 设置长度为dataType标识的值
                    msg.setDataLength(msg.getDataType().getValue());
                }
                SiemensMessage result = send(msg);
                // The value is decoded only on success; otherwise rd keeps a null value.
                if(result.isSuccess()){
                    Object value = getValue(result.getDataValue(),result.getDataType(),result.getDataLength());
                    rd.setValue(value);
                }
                rd.setSuccess(result.isSuccess());
                // The result's message is used only while still connected; otherwise the
                // disconnected text stays.
                if(isConnectd()){
                    rd.setMessage(result.getMessage());
                }
                rd.setConnecd(isConnectd());
            }catch (Exception e){
                // If send or decoding throws, rd keeps whatever was set before the throw plus this
                // message.
                rd.setMessage(e.getMessage());
            }
        }
        return rd;
    }

    /**
     *  根据类型读取PLC中数据
     * @param in
     * @param type
     * @param dataLength
     * @return
     */
    private Object getValue(ByteBuf in, DataType type, int dataLength) {
        // Reads from the current reader index in ByteBuf's big-endian order. Bit is true only for
        // a byte equal to 1, so 2 gives false. A type outside the switch returns null. The buffer
        // is released afterwards, so the response data must not be read again.
        Object value = null;
        switch (type)
        {
            case Bit:
                value = in.readByte() == 1;
                break;
            case Byte:
                value = in.readByte();
                break;
            case Word:
                value = in.readShort();
                break;
            case Dint:
                value = in.readInt();
                break;
            case Long:
                value = in.readLong();
                break;
            case Bytes:
                byte[] buffer = new byte[dataLength];
                in.readBytes(buffer);
                value = buffer;
                break;
        }
        ReferenceCountUtil.release(in);
        return value;
    }

    /**
     * 写入数据到plc地址
     *
     * @param address   接受的地址
     * @param value   写入的值
     */
    public ResultData write(String address, boolean value) {
        // A bit is written as one byte, 1 or 0.
        return write(address, value?(byte)1:0);
    }

    public ResultData write(String address, byte value) {
        ByteBuf buf = Unpooled.buffer(1);
        buf.writeByte(value);
        return write(address, buf);
    }

    public ResultData write(String address, short value) {
        ByteBuf buf = Unpooled.buffer(2);
        buf.writeShort(value);
        return write(address, buf);
    }

    public ResultData write(String address, int value) {
        ByteBuf buf = Unpooled.buffer(4);
        buf.writeInt(value);
        return write(address, buf);
    }

    public ResultData write(String address, long value) {
        // Unpooled buffers grow, so writeLong still stores 8 bytes and the writer index becomes 8.
        ByteBuf buf = Unpooled.buffer(4);
        buf.writeLong(value);
        return write(address, buf);
    }

    public ResultData write(String address, byte[] value) {
        // wrappedBuffer shares the array; its writer index equals the array length, 0 for an empty
        // array.
        ByteBuf buf = Unpooled.wrappedBuffer(value);
        return write(address, buf);
    }

    private ResultData write(String address, ByteBuf value) {
        ResultData rd = new ResultData();
        rd.setConnecd(false);
        rd.setSuccess(false);
        rd.setMessage("当前与PLC通信断开！");
        // 判断是否已经连接放的
        if(isConnectd()){
            rd.setConnecd(true);
            SiemensMessage msg = Utility.getAddress(address);
            if (msg == null) {
                rd.setMessage("当前PLC地址不正确！");
                return rd;
            }
            msg.setType(CommandType.Write);
            msg.setDataValue(value);
            // The writer index is the number of bytes written, e.g. 2 for the short overload, so
            // the length follows the overload chosen.
            msg.setDataLength(value.writerIndex());
            try {
                SiemensMessage result = send(msg);
                if(isConnectd()){
                    rd.setMessage(result.getMessage());
                }
                rd.setSuccess(result.isSuccess());
                // The value is whatever data the response carries.
                rd.setValue(result.getDataValue());
                rd.setConnecd(isConnectd());
            }catch (Exception e){
                rd.setMessage(e.getMessage());
            }
        }
        return rd;
    }

    /**
     * 同步发送请求消息
     *
     * @param message   发送到plc的data
     */
    private synchronized SiemensMessage send(SiemensMessage message) throws InterruptedException, ExecutionException {
        ChannelPromise promise = siemensHandler.sendMessage(message);
        // 最多等待timeOut秒
        promise.await(timeOut, TimeUnit.SECONDS);

        return siemensHandler.getResponse();
    }

    /**
     * 避免连续相同的异常信息打印
     *
     */
    private void showErrorMsg(String msg) {
        // Only consecutive duplicates are suppressed: the sequence A, B, A logs all three.
        if (errorMsg.equals(msg)) {
            return;
        }
        errorMsg = msg;
        log.error(errorMsg);
    }
}
