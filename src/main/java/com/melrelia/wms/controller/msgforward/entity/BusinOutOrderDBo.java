/*
 * One detail line of an outbound order sent down from the upstream ERP: order number, good code,
 * quantity, batch, box sequence, project and the ERP's inner id. goodId is empty when the line
 * arrives and is filled once the good code has been looked up.
 */
package com.melrelia.wms.controller.msgforward.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 出库订单明细（金蝶下传）
 */
@Data
public class BusinOutOrderDBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 业务单号
     */
    private String orderNo;

    /**
     * 商品id，按商品编码查到后填入
     */
    private Long goodId;

    /**
     * 商品编码
     */
    private String goodNo;

    /**
     * 数量
     */
    private BigDecimal qty;

    /**
     * 批次
     */
    private String batchNo;

    /**
     * 箱序（生产领料时为库存单位）
     */
    private String boxSeq;

    /**
     * 项目编号
     */
    private String projectNo;

    /**
     * 金蝶单据内码
     */
    private String fid;

    /**
     * 保留字段1
     */
    private String extend1;

    /**
     * 保留字段2（明细行ID）
     */
    private String extend2;

    /**
     * Audit fields carrying who created or last changed the line and when; unlike the domain
     * entities they have no fill annotation.
     */
    private String createBy;

    private Date createTime;

    private String updateBy;

    private Date updateTime;
}
