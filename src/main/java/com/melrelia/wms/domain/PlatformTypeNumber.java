/*
 * Unmapped value pair of a staging-slot type and its maximum load. It is built as new
 * PlatformTypeNumber(type, number), in field order.
 */
package com.melrelia.wms.domain;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 暂存位类型及其最大承载数量（取自参数配置，不落库）
 */
@Data
@AllArgsConstructor
public class PlatformTypeNumber implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 暂存位类型
     */
    private String type;

    /**
     * 最大承载数量
     */
    private BigDecimal number;
}
