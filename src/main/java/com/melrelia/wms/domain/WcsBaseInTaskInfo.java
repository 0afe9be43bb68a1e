/*
 * Holds one row of wcs_base_in_task_info as a MyBatis-Plus entity, with Lombok generating getters
 * and chainable setters that return this. The status, cancel-reason and back-store fields are
 * plain Integer codes with no range check here. revBoxTask is excluded from the table (exist =
 * false), so a query leaves it null until calling code attaches the related tasks.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * WCS入库任务
 */
@Data
@Accessors(chain = true)
@TableName(value = "wcs_base_in_task_info")
public class WcsBaseInTaskInfo implements Serializable {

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
     * 任务状态（TaskInStatus）
     */
    private Integer status;

    /**
     * 取消原因（TaskInCancelReasonEnum）
     */
    private Integer cancelReason;

    /**
     * 回库标识（BackStoreFlag）
     */
    private Integer backStoreFlag;

    /**
     * 上游单号
     */
    private String upperOrderNo;

    /**
     * 上游单行号
     */
    private String upperOrderLineId;

    /**
     * 上游容器号
     */
    private String upperContainerNo;

    /**
     * 产品编码
     */
    private String productCode;

    /**
     * 产品数量
     */
    private Long productNum;

    /**
     * 批号
     */
    private String lotno;

    /**
     * 质量状态
     */
    private String qualityStatus;

    /**
     * Jackson writes and reads this timestamp as year-month-day hour:minute:second text in the
     * GMT+8 zone, not as epoch milliseconds.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;

    /**
     * 回库任务的倒库任务
     */
    @TableField(exist = false)
    private List<WcsBaseInTaskInfo> revBoxTask;
}
