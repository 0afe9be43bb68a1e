/*
 * Carries the editable fields of one inbound receiving line. Case and piece quantities must be
 * present and at least zero, checked only when bean validation runs. Lombok generates getters and
 * setters, and the setters return this so calls can be chained. Dates bind as yyyy-MM-dd in GMT+8,
 * and the received quantity exports to Excel under the 数量 column.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

/**
 * @description 入库收货编辑
 */
@Data
@Accessors(chain = true)
public class BusinInReceivingDEditBo implements Serializable {
    /**
     * Fixed at 1 so Java serialization uses this version rather than one derived from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Has no validation constraint, so a null id still passes validation.
     */
    private Long id;
    /**
     * 批次号
     */
    private String batchNo;

    /**
     * 整件数量
     */
    @DecimalMin(value = "0")
    @NotNull(message = "整件数量不得为空")
    private BigDecimal caseQty;

    /**
     * 零货数量
     */
    @NotNull(message = "零货数量不得为空")
    @DecimalMin(value = "0")
    private BigDecimal pieceQty;

    /**
     * 收货数量
     */
    @Excel(name = "数量", width = 20)
    private BigDecimal qty;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;

    /**
     * 到期日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;

    /**
     * 容器ID
     */
    private Long containerId;

    /**
     * 容器code
     */
    private String containerCode;

    /**
     * 收货状态
     */
    private String receivingStatus;

    /**
     * 原因
     */
    private String reason;

    /**
     * Held as a String, unlike the Long container id, and has no validation constraint.
     */
    private String storageId;

    /**
     * 副数量
     */
    private BigDecimal deputyQty;

    /**
     * 是否合箱
     */
    private Integer isMerge;

    /**
     * 合箱号
     */
    private String mergeBox;

    /**
     * 原容器code
     */
    private String originallyContainerCode;
}
