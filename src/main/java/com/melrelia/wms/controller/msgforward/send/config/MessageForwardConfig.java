package com.melrelia.wms.controller.msgforward.send.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 消息转发服务（ERP 物流中心）的地址与令牌，读取 wms.message-forward.*
 */
@Data
@Component
@ConfigurationProperties(prefix = "wms.message-forward")
public class MessageForwardConfig {

    /**
     * Base address; request paths such as "SCRK" are appended to it as they are, so it ends with
     * a slash.
     */
    private String host;

    /**
     * Sent as the Authorization header.
     */
    private String token;
}
