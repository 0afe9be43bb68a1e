/*
 * Names the endpoints of the message forwarding service; each holds a relative path to add to the
 * configured host, plus a description.
 */
package com.melrelia.wcs.unirest;

/**
 * 消息转发服务的接口地址，相对于 MessageForwardConfig 的 host
 */
public enum MessageForwardMethod {

    GETSTOCK("getStock", "查询金蝶即时库存"),
    SENDQRINFO("sendQrInfo", "发送追溯码信息");

    private final String url;
    private final String desc;

    MessageForwardMethod(String url, String desc) {
        this.url = url;
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
