/*
 * Carries one shelving detail for a task: container code, product id, quantity and package
 * quantity, and consignor id and name, with Lombok @Data supplying accessors, equals, hashCode and
 * toString.
 */
package com.melrelia.wms.vo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 上架详情
 */
@Data
public class ShelfDetailVoForTask {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 容器编码
     */
    private String containerCode;

    /**
     * 产品id
     */
    private Long goodId;

    /**
     * 数量
     */
    private BigDecimal qty;

    /**
     * 包装数量
     */
    private BigDecimal packageQty;

    /**
     * 客户id
     */
    private Long consignorId;

    /**客户名称*/
    private String consignorName;

}
