/*
 * Carries the acceptance result for one receiving detail line, checked by Bean Validation:
 * quantities, batch, dates, storage and conclusion are required, while reason, container and check
 * quantities are not.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.wms.validator.Dict;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class BusinInReceivingDetailTransBo implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotNull(message = "明细id不得为空")
    private Long id;

    /**
     * Accepted quantity must be at least 1, but the case and piece counts may be 0, so a line
     * received only as loose pieces still passes.
     */
    @NotNull(message = "验收数量不得为空")
    @DecimalMin("1")
    private BigDecimal actualQty;

    @NotNull(message = "整件数量不得为空")
    @DecimalMin("0")
    private BigDecimal actualCaseQty;

    @NotNull(message = "零货数量不得为空")
    @DecimalMin("0")
    private BigDecimal actualPieceQty;

    @NotBlank(message = "批号不能为空")
    private String batchNo;

    /**
     * JSON dates use yyyy-MM-dd in GMT+8, so any time of day is dropped.
     */
    @NotNull(message = "生产日期不得为空")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;

    @NotNull(message = "有效期不得为空")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;

    @NotBlank(message = "库别不能为空")
    private String storageId;

    /**
     * Besides being non-blank, the value must pass the Dict check for type acceptance_conclusion.
     */
    @NotBlank(message = "验收结论不能为空")
    @Dict(type = "acceptance_conclusion", message = "收获结论与数据字典值不匹配")
    private String billingStatus;

    private String reason;

    private String containerCode;

    private BigDecimal checkCaseQty;

    private BigDecimal checkPieceQty;

}
