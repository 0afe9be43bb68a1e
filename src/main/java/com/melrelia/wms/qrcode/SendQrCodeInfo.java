/*
 * Serializable Lombok bean carrying a dealer code, dealer name and outbound order number, each
 * @NotEmpty when validated, plus QR code strings.
 */
package com.melrelia.wms.qrcode;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotEmpty;

@Data
public class SendQrCodeInfo implements Serializable {

    /**
     * 经销商 商家编码
     */
    @NotEmpty(message = "经销商编码不能为空")
    private String dealerCode;

    /**
     * 经销商名称
     */
    @NotEmpty(message = "经销商名称不能为空")
    private String dealerName;

    /**
     * 出库单号
     */
    @NotEmpty(message = "出库单号不能为空")
    private String outOrderNo;

    /**
     * 二维码集合
     */
    private List<String> qrCodeList;

}
