/*
 * Holds the fields for creating one picking-permission record, which binds an employee to an area,
 * task type, pick mode and order. No field is validated, so any of them may arrive null.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 拣货权限新增Bo
 */
@Data
@Accessors(chain = true)
public class BusinPickAddBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 员工ID */
    private Long userId;

    /** 区域ID */
    private Long areaId;

    /** 任务类型 */
    private String taskType;

    /** 拣货方式 */
    private String taskPickType;

    /** 顺序 */
    private Integer orderNum;

    /** 组织ID */
    private Long branchId;
}
