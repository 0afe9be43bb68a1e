/*
 * Batch number and dates in the JSON sent to WCS. Both dates are written as "yyyy-MM-dd" in GMT+8,
 * so any time of day is dropped.
 */
package com.melrelia.common.core.domain.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 下发给 WCS 的批次信息
 */
@Data
public class WCSSysBatch implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 批号
     */
    private String batchNo;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;

    /**
     * 有效期至
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;
}
