/*
 * Maps one row of qr_code_info_in, linking an inbound bill code and date to a container, a product
 * and a qr_code row by its id in qrCodeId.
 */
package com.melrelia.wms.qrcode.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Date;

/**
 * 追溯码入库单
 */
@Data
@Accessors(chain = true)
@TableName(value = "qr_code_info_in")
public class QrCodeInfoIn implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String inBillCode;
    /**
     * Jackson formats inBillDate as date-time text in GMT+8, while createTime and updateTime are
     * LocalDateTime values with no such pattern.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date inBillDate;
    private String containerCode;
    private String productCode;
    private Long qrCodeId;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
}
