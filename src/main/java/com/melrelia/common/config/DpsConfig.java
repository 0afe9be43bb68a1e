package com.melrelia.common.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 电子标签(DPS)系统接口配置 (dps.*)
 */
@Data
@Component
@ConfigurationProperties(prefix = "dps")
public class DpsConfig {
    /**
     * 接口地址, e.g. http://127.0.0.1:18080
     */
    private String host;

    /**
     * 1: 不调用接口, 直接返回成功
     */
    private Integer offopen;
}
