/*
 * Serializable Lombok bean bundling an inbound bill, a container, a product code and that
 * product's QrCodeInfo entries.
 */
package com.melrelia.wms.qrcode;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * inBillDate is a plain String, so no date parsing happens here.
 */
@Data
public class ReceiveQrCodeInfoBo implements Serializable {

    /**
     * 订单 入库单号
     */
    private String inBillCode;

    /**
     * 入库时间
     */
    private String inBillDate;

    /**
     * 容器号 pallet
     */
    private String containerCode;

    /**
     * 入库的产品编号
     */
    private String productCode;

    /**
     * 二维码集合
     */
    private List<QrCodeInfo> qrcodelist;

}
