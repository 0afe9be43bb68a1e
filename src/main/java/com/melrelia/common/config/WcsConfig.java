package com.melrelia.common.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * WCS系统接口配置 (wcs.*)
 */
@Data
@Component
@ConfigurationProperties(prefix = "wcs")
public class WcsConfig {
    /**
     * 接口地址, e.g. http://127.0.0.1:18080
     */
    private String host;
}
