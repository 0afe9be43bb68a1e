/*
 * Maps one busin_onlock_platform row to a Lombok entity with chaining setters that pairs an order
 * number and its parties with a platform id, a BigDecimal caseQty and a String status, with no
 * audit or fill fields.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单锁定平台（暂存位占用）
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_onlock_platform")
public class BusinOnlockPlatform implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 单号
     */
    private String orderNo;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 客户ID
     */
    private Long companyId;

    /**
     * 暂存位ID
     */
    private Long platformId;

    /**
     * 占用件数
     */
    private BigDecimal caseQty;

    /**
     * 是否占用
     */
    private String status;

    /**
     * 仓库ID
     */
    private Long branchId;
}
