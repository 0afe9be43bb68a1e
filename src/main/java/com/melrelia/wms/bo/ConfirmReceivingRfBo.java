/*
 * Holds one receiving confirmation for an inbound line, with container, quality status, batch,
 * palletised quantity and receiving status.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class ConfirmReceivingRfBo implements Serializable {

    /**
     * 入库单明细表id
     */
    @NotBlank(message = "单据编号不能为空")
    private String lineId;

    /**
     * 容器编号
     */
    @NotBlank(message = "容器编号不能为空")
    private String containerCode;

    /**
     * 质检状态
     */
    @NotBlank(message = "质检状态不能为空")
    private String qualityStatus;

    /**
     * 批号
     */
    @NotBlank(message = "批号不能为空")
    private String batchNo;

    /**
     * 组盘数量
     */
    @NotNull(message = "组盘数量不能为空")
    private BigDecimal acceptQty;

    /**
     * 收货状态
     */
    @NotBlank(message = "收货状态不能为空")
    private String receivingStatus;
}
