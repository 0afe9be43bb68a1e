package com.melrelia.wms.qrcode.unirest;

/**
 * 标签服务接口
 *
 */
public interface QrCodeConstants {

    /**
     * http请求返回消息中状态标识
     */
    String STATUS = "status_code";


}
