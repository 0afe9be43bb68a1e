/*
 * Carries one detail line of an inbound notice as received from an API request, as a serializable
 * bean with no logic of its own. Lombok generates the accessors, equals, hashCode and toString,
 * and chained setters return the bean itself so calls can be strung together. When the bean is
 * validated, the NotNull and NotBlank rules reject any required field that is missing, and
 * NotBlank also rejects empty or whitespace-only text. Jackson reads production and expiry dates
 * as date-only values and receiving and billing times as date-time values, both in GMT+8.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 入库通知单明细增加实体，用于封装接口传过来的数据
 */
@Accessors(chain = true)
@Data
public class BusinInBillingDAddBo implements Serializable {

    /**
     * Keeping this at 1L lets previously serialized instances still deserialize after a recompile;
     * changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 订单编号
     */
    @NotBlank(message = "订单编号不得为空")
    private String orderNo;
    /**
     * 明细行号
     */
    private Long lineId;
    /**
     * 货主id
     */
    @NotNull(message = "业主id不得为空")
    private Long consignorId;
    /**
     * 部门ID
     */
    @NotNull(message = "部门ID不得为空")
    private Long deptId;
    /**
     * 商品id，关联货品
     */
    @NotNull(message = "商品id不得为空")
    private Long goodId;
    /**
     * 入库商品数量
     */
    @NotNull(message = "数量不得为空")
    private BigDecimal qty;
    /**
     * 入库商品整件数量
     */
    @NotNull(message = "整件数量不得为空")
    private BigDecimal caseQty;
    /**
     * 零货数量
     */
    @NotNull(message = "零货数量不得为空")
    private BigDecimal pieceQty;
    /**
     * 批号ID
     */
    @NotNull(message = "批号ID不得为空")
    private Long batchId;
    /**
     * 批号
     */
    @NotBlank(message = "批号不得为空")
    private String batchNo;
    /**
     * 入库的生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;
    /**
     * 入库的失效日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;
    /**
     * 容器编号id
     */
    @NotNull(message = "容器编号不得为空")
    private Long containerId;
    /**
     * 收货状态
     */
    @NotBlank(message = "收货结论不得为空")
    private String receivingStatus;
    /**
     * 计费状态
     */
    private String billingStatus;

    /**
     * Unlike the receiving status, this field has no validation rule, so it passes as null or
     * blank when the bean is validated.
     */
    private String reason;
    /**
     * 商品所在的存储位
     */
    private String storageId;
    /**
     * 收货用户编号/人员
     */
    @NotBlank(message = "收货员不得为空")
    private String receivingUser;
    /**
     * 收货时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date receivingDate;
    /**
     * 计费用户
     */
    private String billingUser;

    /**
     * 计费日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date billingDate;
    /**
     * 明细单据的状态
     */
    private String lineStatus;
    /**
     * 是否异常
     */
    private String isAbnormal;
    /**
     * 源单据号
     */
    @NotBlank(message = "来源单号不得为空")
    private String sourceOrderNo;
    /**
     * 源单据行号
     */
    private Long sourceLineId;
    /**
     * 上游单号
     */
    private String upperOrderNo;
    /**
     * 上游行号
     */
    private Long upperLineId;
    /**
     * 入库仓的id
     */
    @NotNull(message = "仓ID不得为空")
    private Long branchId;
    /**
     * 备注
     */
    private String remark;
}
