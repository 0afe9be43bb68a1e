/*
 * Carries one inbound business order line, with order number, product, quantity, batch, production
 * date, source order and spare extension fields, as a serializable bean.
 */
package com.melrelia.wms.controller.msgforward.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@Data
public class BusinInOrderDBo implements Serializable {

    /**
     * A fixed version id keeps earlier serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 业务单号
     */
    private String orderNo;

    /**
     * 产品编号ID
     */
    private Long goodId;

    /**
     * 产品编号
     */
    private String goodNo;

    /**
     * 产品名称
     */
    private String goodName;

    /**
     * 规格
     */
    private String specifications;

    /**
     * 数量
     */
    private BigDecimal qty;

    /**
     * 批次
     */
    private String batchNo;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;

    /**
     * 来源单号
     */
    private String sourceOrderNo;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建者
     */
    private String createBy;

    /**
     * 更新者
     */
    private String updateBy;

    /**
     * 保留字段1
     */
    private String extend1;

    /**
     * 保留字段2
     */
    private String extend2;

    /**
     * 保留字段3
     */
    private String extend3;

    /**
     * 保留字段4
     */
    private String extend4;

    /**
     * 保留字段5
     */
    private String extend5;

    /**
     * 项目编号
     */
    private String projectNo;

    /**
     * 外部唯一字段
     */
    private String fid;
}
