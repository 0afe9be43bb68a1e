package com.melrelia.wms.qrcode.entity.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 解绑（删除）出库扫描的追溯码
 */
@Data
public class DelQrCodeBo implements Serializable {

    /**
     * 追溯码
     */
    private String qrCode;

    /**
     * 出库单号，用于找到扫描数量要减一的出库明细
     */
    private String orderNo;
}
