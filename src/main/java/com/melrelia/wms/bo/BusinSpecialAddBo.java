/*
 * Creates a special-permission record that grants an employee a business type and a flow type,
 * with a note and a branch id. There are no validation annotations, so any field may be null.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 特殊权限新增Bo
 */
@Data
@Accessors(chain = true)
public class BusinSpecialAddBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 职员id */
    private Long userId;

    /** 业务类型 */
    private String businessType;

    /** 流程类型 */
    private String flowType;

    /** 备注 */
    private String note;

    /** 组织ID */
    private Long branchId;
}
