/*
 * Row of the busin_special table that ties one user and one branch to a business type and a flow
 * type, with a note and a text delete flag. Lombok supplies the accessors, equals, hashCode and
 * toString. Setters return the instance, so fields can be set in one chained expression.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 特殊人员配置
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_special")
public class BusinSpecial implements Serializable {

    /**
     * The value is fixed, so Java serialization still reads stored instances after fields are
     * added.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 职员ID
     */
    private Long userId;

    /**
     * 业务类型
     */
    private String businessType;

    /**
     * 流程类型
     */
    private String flowType;

    /**
     * 备注
     */
    private String note;

    /**
     * 仓库ID
     */
    private Long branchId;

    /**
     * 是否删除
     */
    private String isDel;

    /**
     * 创建时间
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
