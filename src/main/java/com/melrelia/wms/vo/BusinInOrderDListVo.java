/*
 * Inbound order line that carries the goods' name, specification, category and unit beside the
 * inherited line fields; Lombok's equals and hashCode cover both the added and the inherited
 * fields.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInOrderD;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 入库订单明细列表（含商品信息）；修改时按 id 回写批次与生产日期
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInOrderDListVo extends BusinInOrderD {

    private static final long serialVersionUID = 1L;

    /**
     * 商品名称
     */
    private String goodName;

    /**
     * 规格
     */
    private String specifications;

    /**
     * 商品类别
     */
    private String classify;

    /**
     * 单位
     */
    private String unit;
}
