/*
 * Holds one PDA receiving action for a single receiving-order detail line, checked by Bean
 * Validation before use. The id, quantity, batch number, production and expiry dates, receiving
 * conclusion and container code are required, while quality status and storage are optional. The
 * quantity must be at least 1, so 0 or 0.5 fails. Both dates use the yyyy-MM-dd format in GMT+8
 * for JSON, and the Dict validator checks the receiving conclusion against the receiving_status
 * dictionary type.
 */
package com.melrelia.wms.bo.pda;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.wms.validator.Dict;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * pda收货操作实体bo
 *
 */
@Data
public class BusinInOrderDetailRFBo implements Serializable {

    /**
     * Keeping this value fixed lets serialized instances still be read back after the fields
     * change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 收货单明细id
     */
    @NotNull(message = "明细id不得为空")
    private Long id;
    /**
     * 实际收货数量
     */
    @NotNull(message = "收货数量不得为空")
    @DecimalMin(value = "1")
    private BigDecimal actualQty;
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
     * 过期日期
     */
    @NotNull(message = "有效期不得为空")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;
    /**
     * 收获结论
     */
    @NotBlank(message = "收获结论不能为空")
    @Dict(type = "receiving_status", message = "收获结论与数据字典值不匹配")
    private String receivingStatus;
    /**
     * 容器编号
     */
    @NotBlank(message = "容器编号不能为空")
    private String containerCode;
    /**
     * 质量状态
     */
    private String qualityStatus;
    /**
     * 储位
     */
    private String storageId;
}
