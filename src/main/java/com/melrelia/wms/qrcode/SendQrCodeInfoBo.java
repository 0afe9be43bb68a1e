/*
 * Carries the outbound trace message: out-bill code, dealer and source-warehouse fields, out-bill
 * time and per-product entries; Lombok generates its accessors.
 */
package com.melrelia.wms.qrcode;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;

/**
 * 出库发送溯源信息参数类
 */
@Data
public class SendQrCodeInfoBo implements Serializable {

    /**
     * 出库任务单号
     */
    private String outBillCode;

    /**
     * 客户编码
     */
    private String dealerCode;

    /**
     * 客户名称
     */
    private String dealerName;

    /**
     * 出库仓库编码
     */
    private String fromWarehouseCode;

    /**
     * 出库仓库名称
     */
    private String fromWarehouseName;

    /**
     * 出库时间
     */
    private LocalDateTime outBillDate;

    /**
     * Per-product trace entries; the controller serializes this whole object to JSON with fastjson
     * before posting it.
     */
    private List<OutQrProductInfo> list;

}
