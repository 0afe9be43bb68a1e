package com.melrelia.wms.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 对外接口配置（wms.out-inter.*）。Whether each outbound interface (OutInterEnum) is switched on
 * is read from the dictionary by CheckOutInter, so this bean holds no settings of its own yet.
 */
@Component
@ConfigurationProperties(prefix = "wms.out-inter")
public class OutInterConfig {
}
