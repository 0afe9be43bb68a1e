package com.melrelia.common.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * OMS系统接口配置 (oms.*)
 */
@Data
@Component
@ConfigurationProperties(prefix = "oms")
public class OmsConfig {
    /**
     * 接口地址, e.g. http://127.0.0.1:18080
     */
    private String host;

    /**
     * 请求头 Authorization 中的令牌
     */
    private String token;
}
