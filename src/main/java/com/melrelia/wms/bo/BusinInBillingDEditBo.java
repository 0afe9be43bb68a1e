/*
 * Carries one edited acceptance detail line as a Lombok data object, and its chained setters
 * return the object itself so calls can be strung together. Bean Validation requires caseQty and
 * pieceQty to be non-null and billingStatus to be non-blank, while every other field, qty
 * included, may be null. Jackson reads and writes both date fields as yyyy-MM-dd in GMT+8.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * @description : 修改验收明细的业务对象
 */
@Data
@Accessors(chain = true)
public class BusinInBillingDEditBo implements Serializable {
    /**
     * Fixed serialization version, so changing it stops instances serialized under the old value
     * from deserializing.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键id
     */
    private Long id;
    /**
     * Has no constraint, so a null value passes validation.
     */
    private Long sId;
    /**
     * 商品数
     */
    private BigDecimal qty;
    /**
     * 外箱数量
     */
    @NotNull(message = "整件数量不得为空")
    private BigDecimal caseQty;
    /**
     * 拆零数量
     */
    @NotNull(message = "零货数量不得为空")
    private BigDecimal pieceQty;
    /**
     * 批次号id
     */
    private Long batchId;
    /**
     * 批次号
     */
    private String batchNo;
    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;
    /**
     * 失效日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;
    /**
     * 容器id
     */
    private Long containerId;
    /**
     * 卡板编码
     */
    private String bcContainerCode;
    /**
     * 容器条码
     */
    private String containerCode;
    /**
     * 验收结论
     */
    @NotBlank(message = "验收结论不得为空")
    private String billingStatus;
    /**
     * 原因
     */
    private String reason;
    /**
     * 库位编码
     */
    private String storageId;
    /**
     * Has no constraint, so the list may be null or empty after validation.
     */
    private List<Long> ids;
    /**
     * 原来的容器编码
     */
    private String originallyContainerCode;


}
