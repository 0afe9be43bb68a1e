/*
 * Carries the data for adding one inbound receiving line: order and line keys, owner, goods and
 * warehouse ids, planned and received quantities each split into case and piece amounts, batch and
 * date details, and the source order it comes from. The constraint annotations act only when a
 * caller runs Bean Validation. @NotBlank rejects null or whitespace-only text, while @NotNull
 * rejects only null, so zero or negative quantities still pass. Jackson reads and writes both
 * dates as yyyy-MM-dd text in GMT+8.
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
 * Lombok generates getters, setters, equals, hashCode and toString. With chain = true each setter
 * returns this, so calls can be chained.
 */
@Data
@Accessors(chain = true)
public class BusinInReceivingDAddBo implements Serializable {

    /**
     * Fixed value, so Java serialization checks this constant rather than one computed from the
     * class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 订单编号
     */
    @NotBlank(message = "订单编号不得为空")
    private String orderNo;

    /**
     * 行id
     */
    @NotBlank(message = "行id不得为空")
    private String lineId;

    /**
     * 业主id
     */
    @NotNull(message = "业主id不得为空")
    private Long consignorId;

    /**
     * 商品id
     */
    @NotNull(message = "商品id不得为空")
    private Long goodId;

    /**
     * 数量
     */
    @NotNull(message = "数量不得为空")
    private BigDecimal qty;

    /**
     * 整件数量
     */
    @NotNull(message = "整件数量不得为空")
    private BigDecimal caseQty;

    /**
     * 零货数量
     */
    @NotNull(message = "零货数量不得为空")
    private BigDecimal pieceQty;

    /**
     * 包装id
     */
    private Long packageId;

    /**
     * 收货数量
     */
    @NotNull(message = "收货数量不得为空")
    private BigDecimal actualQty;

    /**
     * 整件数量
     */
    @NotNull(message = "整件数量不得为空")
    private BigDecimal actualCaseQty;

    /**
     * 零货数量
     */
    @NotNull(message = "零货数量不得为空")
    private BigDecimal actualPieceQty;

    /**
     * 批号
     */
    private String batchNo;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;

    /**
     * 截至日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;

    /**
     * 容器id
     */
    private Long containerId;

    /**
     * 库存状态
     */
    private String stockStatus;

    /**
     * 原因
     */
    private String reason;

    /**
     * 卸货位
     */
    private String storageId;

    /**
     * 收货人
     */
    private String receivingUser;

    /**
     * 行状态
     */
    private String lineStatus;

    /**
     * 来源单号
     */
    @NotBlank(message = "来源单号不得为空")
    private String sourceOrderNo;

    /**
     * 来源行id
     */
    private String sourceLineId;

    /**
     * 仓ID
     */
    @NotNull(message = "仓ID不得为空")
    private Long branchId;

    /**
     * 备注
     */
    private String remark;

}
