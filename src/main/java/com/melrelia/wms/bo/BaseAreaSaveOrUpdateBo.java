/*
 * Holds and validates the fields sent to create or change a storage area. storageId, code, name,
 * pick mode, task mode, double-operator flag and work group are required. The three coded fields
 * are checked by Dict against their named dictionary types. pickgroup must match a
 * positive-integer pattern, so "+3" and "12" pass while "0" and "03" fail. id has no constraint
 * and may be null.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Lombok generates getters, setters, equals, hashCode and toString; chain = true makes each setter
 * return this so calls can be chained.
 */
@Data
@Accessors(chain = true)
public class BaseAreaSaveOrUpdateBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 库区ID
     */
    private Long id;

    /**
     * 库别ID
     */
    @NotNull(message = "库别不得为空")
    private Long storageId;

    /**
     * 库区编号
     */
    @NotBlank(message = "库区编号不得为空")
    private String areaCode;

    /**
     * 库区名称
     */
    @NotBlank(message = "库区名称不得为空")
    private String areaName;

    /**
     * 拣货方式（pc，pda,RFID）
     */
    @NotBlank(message = "拣货方式（pc，pda,RFID）不得为空")
    @Dict(type = "pickmode",message = "拣货方式与数据字典值不匹配")
    private String pickmode;

    /**
     * 区域类型
     */
    @NotBlank(message = "区域类型不得为空")
    @Dict(type = "busin_pick_task_type",message = "区域类型与数据字典值不匹配")
    private String taskmode;

    /**
     * 是否双人操作
     */
    @NotBlank(message = "是否双人操作不得为空")
    @Dict(type = "is_douboper",message = "是否双人操作与数据字典值不匹配")
    private String isDouboper;

    /**
     * 作业分组
     */
    @NotBlank(message = "作业分组不得为空")
    @Pattern(regexp ="^\\+?[1-9][0-9]*$" , message = "作业分组只能为正整数")
    private String pickgroup;

    /**
     * 描述
     */
    private String remark;

}
