/*
 * One lock request per stock record, naming the stock id, reason, applicant and lock type. The
 * applicant is given as a name string, not a user id.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 库存锁定申请Bo，每条对应一条库存
 */
@Data
@Accessors(chain = true)
public class BusinStockLockAddBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 库存ID */
    private Long stockId;

    /** 原因 */
    private String reason;

    /** 申请人 */
    private String userName;

    /** 锁定类型 */
    private String lockType;
}
