/*
 * Holds what a user submits to resolve an inbound anomaly: the anomaly id, the actually handled
 * total, case and piece quantities, batch number, production and expiry dates, and a reason. When
 * validated, the object fails if any field is null or any string field is blank.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
@Accessors(chain = true)
public class BusinInAbnormityChangeBo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** 异常id */
    @NotNull(message = "异常id不得为空")
    private Long id;

    /** 收货数量*/
    @NotNull(message = "收货数量不得为空")
    private BigDecimal handledQty;

    /** 实际整件数量 */
    @NotNull(message = "整件数量不得为空")
    private BigDecimal handledCaseQty;

    /** 实际零货数量 */
    @NotNull(message = "零货数量不得为空")
    private BigDecimal handledPieceQty;

    /** 实际批号 */
    @NotBlank(message = "批号不得为空")
    private String handledBatchNo;

    /** 实际生产日期 */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @NotNull(message = "生产日期不得为空")
    private Date handledProductionDate;

    /** 实际有效期 */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @NotNull(message = "有效期不得为空")
    private Date handledExpiredDate;

    /** 异常原因 */
    @NotBlank(message = "异常原因不得为空")
    private String abnormityReason;


}
