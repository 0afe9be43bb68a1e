/*
 * Serializable Lombok bean carrying a product code, a QR count, and QrCodeInfo entries with parent
 * links.
 */
package com.melrelia.wms.qrcode;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class QrProductInfo implements Serializable {

    /**
     * 产品编码
     */
    private String productCode;


    /**
     * 二维码数量
     */
    private Integer quantity;

    /**
     * 二维码内容
     */
    private List<QrCodeInfo> qrcodeList;
}
