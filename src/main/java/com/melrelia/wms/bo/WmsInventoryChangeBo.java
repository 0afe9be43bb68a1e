/*
 * Holds one inventory change request as a mutable Lombok @Data bean. Quantities are BigDecimal so
 * amounts keep exact decimal values, and no field has a validation constraint, so any may be null.
 */
package com.melrelia.wms.bo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class WmsInventoryChangeBo {
    /**
     * 幂等号
     */
    private String orderNo;
    /**
     * 商品编码
     */
    private String goodNo;
    /**
     * 数量
     */
    private BigDecimal quantity;
    /**
     * 上级容器号
     */
    private String upperContainerNo;
    /**
     * 更新人
     */
    private String updateBy;
    /**
     * 库存状态
     */
    private Integer stockStatus;

    /**
     * 退货标记
     */
    private Boolean isBack;
    /**
     * 批次号
     */
    private String batchNo;

    /**
     * Boxed Long that stays null unless set.
     */
    private Long upperLineId;
    /**
     * 拆分容器号
     */
    private String splitContainerNo;
    /**
     * 拆分数量
     */
    private BigDecimal splitQuantity;
}
