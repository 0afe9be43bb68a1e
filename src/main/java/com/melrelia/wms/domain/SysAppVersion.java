/*
 * Version row in sys_app_version with a text version code and a branch. createTime is filled on
 * insert by MyBatis-Plus and can order the rows of one branch.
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
 * PDA应用版本（每个分支机构取最新一条）
 */
@Data
@Accessors(chain = true)
@TableName(value = "sys_app_version")
public class SysAppVersion implements Serializable {

    /**
     * The serial version is fixed for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the primary key, taken from the name id.
     */
    private Long id;

    /**
     * 版本号
     */
    private String code;

    private Long branchId;

    /**
     * Marked for MyBatis-Plus insert fill, so inserting code does not set it.
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
