/*
 * Holds the product code, lot number, old and new quality states, production and expiry dates,
 * locked inbound quantity, plain quantity and creator used when adding locked inbound stock; it
 * carries values only, with no logic.
 */
package com.melrelia.wms.bo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from all nine fields.
 */
@Data
public class AddStockOnlockInQuantityBo {

    /**
     * 货主货品编码
     */
    private String productCode;

    /**
     * 批号
     */
    private String lotno;

    /**
     * 原质量状态
     */
    private String oldState;


    /**
     * 新质量状态
     */
    private String newState;

    /**
     * 生产日期
     */
    private Date productionDate;

    /**
     * 过期时间
     */
    private Date expiredDate;

    /**
     * 锁定入库数量
     */
    private BigDecimal onlockInQuantity;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 数量
     */
    private BigDecimal quantity;

}
