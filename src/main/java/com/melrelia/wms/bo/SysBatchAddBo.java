/*
 * Batch creation form: good, owner, batch number, production and expiry dates, maker, origin and
 * organisation. Nothing is validated, and both dates are bound in JSON with a date-and-time
 * pattern read in GMT+8.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 批次新增Bo
 */
@Data
@Accessors(chain = true)
public class SysBatchAddBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 商品id */
    private Long goodId;
    /** 货主id */
    private Long consignorId;
    /** 批次号 */
    private String batchNo;
    /** 生产日期 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;
    /** 到期日期 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;
    /** 厂家 */
    private String factory;
    /** 产地 */
    private String waster;
    /** 组织id */
    private Long branchId;
}
