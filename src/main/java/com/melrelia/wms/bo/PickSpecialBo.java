/*
 * Holds a pick-task request: how many tasks to claim at once, the operator, and optional order
 * filters such as a date range and branch; Lombok builds accessors, and setters chain by returning
 * the object.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.wms.validator.Dict;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PickSpecialBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String       orderNo;
    /**
     * Required, and the value must belong to the once_pick_task_number dictionary type.
     */
    @NotNull(message = "一次索取任务数不得为空")
    @Dict(type = "once_pick_task_number",message = "一次索取任务数与数据字典值不匹配")
    private Integer      oncePickTaskNumber;

    @NotNull(message = "工号不得为空")
    private Long         userId;

    private String       userName;

    /**
     * Read and written as yyyy-MM-dd in GMT+8, so any time of day is dropped.
     */
    @JsonFormat(pattern="yyyy-MM-dd",timezone="GMT+8")
    private Date orderStartDate;
    @JsonFormat(pattern="yyyy-MM-dd",timezone="GMT+8")
    private Date orderEndDate;

    private String shopna;

    private String caname;

    private String isInvoice;

    private String       taskType;

    private Long         branchId;

}
