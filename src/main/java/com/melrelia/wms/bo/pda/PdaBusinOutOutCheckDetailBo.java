/*
 * Holds one outbound check barcode. The setters return this, so calls can be chained. When
 * validated, @NotBlank rejects a null, empty or whitespace-only code.
 */
package com.melrelia.wms.bo.pda;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 出库复核 明细
 */
@Data
@Accessors(chain = true)
public class PdaBusinOutOutCheckDetailBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**出库条码*/
    @NotBlank(message = "出库条码不得为空")
    private String barcodeCode;
}
