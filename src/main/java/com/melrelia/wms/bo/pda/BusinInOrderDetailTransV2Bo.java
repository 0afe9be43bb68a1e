/*
 * Carries one received line of an inbound order from the PDA. It is nested with @Valid inside
 * BusinInOrderSdTransV2Bo, so its constraints run whenever that wrapper is validated. Line id, a
 * received quantity of at least 1, batch number, production and expiry dates, receiving conclusion
 * and container code are required. Case and piece counts may be null, but otherwise must be zero
 * or more. Jackson reads and writes both dates as yyyy-MM-dd in GMT+8, and the Dict constraint
 * checks the conclusion against the receiving_status dictionary.
 */
package com.melrelia.wms.bo.pda;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.wms.validator.Dict;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * @Description：入库订单明细信息表业务对象
 */
@Data
public class BusinInOrderDetailTransV2Bo implements Serializable {

    /**
     * Fixed serialization version; changing it stops previously serialized instances from being
     * read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 明细id
     */
    @NotNull(message = "明细id不得为空")
    private Long id;

    /**
     * 实际数量（收货数量）
     */
    @NotNull(message = "收货数量不得为空")
    @DecimalMin(value = "1")
    private BigDecimal actualQty;

    /**
     * 收货箱数
     */
    @DecimalMin(value = "0")
    private BigDecimal actualCaseQty;

    /**
     * 收货零数
     */
    @DecimalMin(value = "0")
    private BigDecimal actualPieceQty;

    /**
     * 批号
     */
    @NotBlank(message = "批号不能为空")
    private String batchNo;

    /**
     * 生产日期
     */
    @NotNull(message = "生产日期不得为空")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;

    /**
     * 有效期
     */
    @NotNull(message = "有效期不得为空")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;

    /**
     * 商品ID
     */
    private String storageId;

    /**
     * 收获结论(全收\拒收\少收\多收\部分收\错发货\外包装破损\质量问题\)
     */
    @NotBlank(message = "收获结论不能为空")
    @Dict(type = "receiving_status", message = "收获结论与数据字典值不匹配")
    private String receivingStatus;

    /**
     * 状态 0-全部收，1-部分收，2-全拒 拒收情况需要填写拒收原因
     */
    private Integer status;

    /**
     * 原因
     */
    private String reason;

    /**
     * 容器编号
     */
    @NotBlank(message = "容器编号不能为空")
    private String containerCode;

    /**
     * 质量状态
     */
    private String qualityStatus ;
}
