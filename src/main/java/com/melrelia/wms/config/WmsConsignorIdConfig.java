/*
 * Binds wms.consignorCode and wms.branchId into a Spring bean, with Lombok generating the
 * accessors.
 */
package com.melrelia.wms.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@ConfigurationProperties(prefix = "wms")
@Component
@Data
public class WmsConsignorIdConfig {
    private String consignorCode;
    private Long branchId;
}
