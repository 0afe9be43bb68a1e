/*
 * Lombok data holder for an order summary: planned and scanned quantities, user and consignor
 * fields, and per-product QrCodeSubInfo rows.
 */
package com.melrelia.wms.qrcode.entity;

import lombok.Data;

import java.util.List;

@Data
public class QrCodeOutInfo {

    private String orderNo;

    private String orderType;

    private Integer planeQty;

    private Integer scanQty;

    private String userName;

    private Integer consignorId;

    private String consignorName;

    private String companyNo;

    private List<QrCodeSubInfo> qrCodeSubInfoList;

}
