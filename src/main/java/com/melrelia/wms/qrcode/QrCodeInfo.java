/*
 * Serializable Lombok bean linking a QR code to its parent code and int packaging level.
 */
package com.melrelia.wms.qrcode;

import lombok.Data;

import java.io.Serializable;

@Data
public class QrCodeInfo implements Serializable {

    /**
     * 二维码
     */
    private String qrcode;

    /**
     * 父级二维码
     */
    private String qrcodeParent;

    /**
     * 包装级别
     */
    private int packagelevel;

}
