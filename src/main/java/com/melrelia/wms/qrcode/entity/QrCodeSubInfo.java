/*
 * Lombok data holder for one product name with its planned and scanned quantities.
 */
package com.melrelia.wms.qrcode.entity;

import lombok.Data;

@Data
public class QrCodeSubInfo {
    private String productName;

    private Integer planeQty;

    private Integer scanQty;
}
