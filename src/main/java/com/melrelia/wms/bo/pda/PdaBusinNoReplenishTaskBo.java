/*
 * Holds a barcode and a branch id, with accessors generated by Lombok's @Data.
 */
package com.melrelia.wms.bo.pda;

import lombok.Data;

/**
 * 无补货任务
 */
@Data
public class PdaBusinNoReplenishTaskBo {

    /**条码*/
    private String barcodeCode;

    private Long branchId;
}
