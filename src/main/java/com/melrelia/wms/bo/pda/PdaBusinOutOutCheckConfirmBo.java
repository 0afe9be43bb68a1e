/*
 * PDA confirmation of one outbound outer-check barcode line. The id must be non-null when
 * validated, while qty carries no constraint and may be null.
 */
package com.melrelia.wms.bo.pda;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 出库外复核确认
 */
@Data
@Accessors(chain = true)
public class PdaBusinOutOutCheckConfirmBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 条码明细id */
    @NotNull(message = "id不得为空")
    private Long id;

    /** 复核数量，为空时取拣货数量 */
    private BigDecimal qty;
}
