package com.melrelia.wms.qrcode.unirest;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 追溯码服务的地址与令牌，读取 wms.qrcode.*
 */
@Data
@Component
@ConfigurationProperties(prefix = "wms.qrcode")
public class QrCodeConfig {

    /**
     * Base address; request paths are appended to it as they are.
     */
    private String host;

    /**
     * Sent as the Authorization header.
     */
    private String token;
}
