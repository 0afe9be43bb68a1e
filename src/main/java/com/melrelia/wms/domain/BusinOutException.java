/*
 * Maps a row of busin_out_exception: an outbound order flagged with an exception type and message,
 * plus its wave, customer, route, delivery and business types, staging-area type, and off-shelf
 * and target locations. isDel is a String flag, and there are no audit columns, so nothing is
 * auto-filled.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 出库异常订单信息
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_out_exception")
public class BusinOutException implements Serializable {

    /**
     * Pinned serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key by MyBatis-Plus naming convention.
     */
    private Long id;

    /**
     * 单号
     */
    private String orderNo;

    /**
     * 波次号
     */
    private String waveCode;

    /**
     * 异常类型
     */
    private String type;

    /**
     * 异常信息
     */
    private String msg;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 客户ID
     */
    private Long companyId;

    /**
     * 配送线路
     */
    private String linename;

    /**
     * 提货方式
     */
    private String deliverType;

    /**
     * 业务类型
     */
    private String businessType;

    /**
     * 暂存区类型
     */
    private String platformType;

    /**
     * 下架货位ID
     */
    private Long offLocation;

    /**
     * 目的货位ID
     */
    private Long targetLocation;

    /**
     * 仓库ID
     */
    private Long branchId;

    /**
     * 是否删除
     */
    private String isDel;
}
