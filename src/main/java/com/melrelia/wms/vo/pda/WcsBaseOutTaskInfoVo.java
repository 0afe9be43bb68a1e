/*
 * Plain data holder for decimal quantities and descriptive text, with no logic of its own.
 */
package com.melrelia.wms.vo.pda;

import java.math.BigDecimal;
import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString; every field stays null until set.
 */
@Data
public class WcsBaseOutTaskInfoVo {
    private BigDecimal qty;
    private String goodName;
    private String unit;
    private BigDecimal packageQty;
    private String consignorName;
    private String classify;
    private String bgSpecifications;
    private String orderType;
    private BigDecimal trayQty;
}
