/*
 * Maps one row of wcs_base_out_task_info: a task code and a box id under a numeric id. backTask is
 * not a column (exist = false), so it stays null after a query until calling code attaches the
 * inbound task.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * WCS出库任务
 */
@Data
@Accessors(chain = true)
@TableName(value = "wcs_base_out_task_info")
public class WcsBaseOutTaskInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 任务编码（WMS单号）
     */
    private String taskCode;

    /**
     * 托盘号
     */
    private String boxId;

    /**
     * 出库后的回库任务
     */
    @TableField(exist = false)
    private WcsBaseInTaskInfo backTask;
}
