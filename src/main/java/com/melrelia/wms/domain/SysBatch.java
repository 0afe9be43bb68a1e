/*
 * Batch master row in sys_batch for a goods item, an owner and a batch number, with production and
 * expiry dates, factory and waster. Stock rows, move lines and freeze uploads refer to it by
 * batchId. The upload tables also copy batchNo and the dates. There are no fill annotations, so
 * the writer sets the audit times.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 批次（商品+货主+批号）
 */
@Data
@Accessors(chain = true)
@TableName(value = "sys_batch")
public class SysBatch implements Serializable {

    /**
     * The serial version is fixed for serialization.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long goodId;

    private Long consignorId;

    @Excel(name = "批号", width = 20)
    private String batchNo;

    /**
     * The export pattern keeps only the date, while JSON keeps the time in GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "生产日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date productionDate;

    /**
     * This field uses the same patterns as productionDate, so the export shows the date only.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "有效期至", width = 20, dateFormat = "yyyy-MM-dd")
    private Date expiredDate;

    @Excel(name = "厂家", width = 20)
    private String factory;

    /**
     * 生产地
     */
    @Excel(name = "生产地", width = 20)
    private String waster;

    private Long branchId;

    private String createBy;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    private String updateBy;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
