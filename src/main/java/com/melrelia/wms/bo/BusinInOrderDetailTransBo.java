/*
 * Carries one receiving-detail line's adjusted receipt data as a serializable bean with
 * Lombok-generated chained accessors, checked by Bean Validation. It requires the detail id, a
 * piece quantity of at least 1, a batch number, production and expiry dates, a storage id and a
 * receiving status that must match the receiving_status dictionary. Case and case-piece quantities
 * may be null but must not be negative. Both dates are read and written in JSON as yyyy-MM-dd in
 * GMT+8.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.wms.validator.Dict;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 调整收货明细对象 business_in_order_detail
 */
@NoArgsConstructor
@Accessors(chain = true)
@Data
public class BusinInOrderDetailTransBo implements Serializable
{
    private static final long serialVersionUID = 1L;


    /**
     * A null id fails validation, so every adjusted line must name its detail record.
     */
    @NotNull(message = "明细id不得为空")
    private Long id;

    /**
     * 收货数量（纯件）
     */
    @NotNull(message="收货数量不得为空")
    @DecimalMin("1")
    private BigDecimal actualQty;

    /**
     * 收货数量（纯箱）
     */
    @DecimalMin("0")
    private BigDecimal actualCaseQty;

    /**
     * 收货数量（箱件）
     */
    @DecimalMin("0")
    private BigDecimal actualPieceQty;


    /**
     * Null, empty or whitespace-only values all fail this check.
     */
    @NotBlank(message="批号不能为空")
    private String batchNo;

    /**生产日期*/
    @NotNull(message="生产日期不得为空")
    @JsonFormat(pattern = "yyyy-MM-dd" ,timezone="GMT+8")
    private Date productionDate;

    /**有效期*/
    @NotNull(message="有效期不得为空")
    @JsonFormat(pattern = "yyyy-MM-dd" ,timezone="GMT+8")
    private Date expiredDate;

    /**库别*/
    @NotBlank(message="库别不能为空")
    private String storageId;

    /**收获结论*/
    @NotBlank(message="收获结论不能为空")
    @Dict(type="receiving_status",message = "收获结论与数据字典值不匹配")
    private String receivingStatus;

    /**
     * 记录是否已拆分（创建托盘）
     */
    private Integer status;

    /**
     * 异常原因/备注
     */
    private String reason;

    private String containerCode;

    /**
     * 副产品数量
     */
    private BigDecimal deputyQty;

    /**
     * 是否合箱
     */
    private Integer isMerge;

    /**
     * 合箱 显示货物数量
     */
    private String mergeBox;


}
