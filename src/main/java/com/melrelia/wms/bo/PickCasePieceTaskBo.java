/*
 * Chainable, serializable request for picking case and piece tasks; its validation annotations
 * reject a missing task count or user id.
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
public class PickCasePieceTaskBo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;

    @NotNull(message = "一次索取任务数不得为空")
    @Dict(type = "once_pick_task_number", message = "一次索取任务数与数据字典值不匹配")
    private Integer oncePickTaskNumber;

    @NotNull(message = "工号不得为空")
    private Long userId;

    /**
     * Jackson reads and writes only the date, in GMT+8, so a parsed value falls at midnight there.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    private Date orderStartDate;
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    private Date orderEndDate;

    private String shopna;
    private String caname;

    private String isInvoice;

    private String tunnel;
}
