/*
 * Serializable Lombok bean pairing a product code with a planned quantity and plain QR code
 * strings, not QrCodeInfo objects.
 */
package com.melrelia.wms.qrcode;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class OutQrProductInfo implements Serializable {

    /**
     * 产品编码
     */
    private String productCode;

    /**
     * 数量 请与二维码集合大小一致
     */
    private Integer planQuantity;

    /**
     * 二维码集合
     */
    private List<String> qrcodelist;
}
