/*
 * Carries one base_storage row as a Lombok entity with chaining setters. Its two timestamps are
 * marked for MyBatis-Plus fill. Both use the JSON pattern yyyy-MM-dd HH:mm:ss in GMT+8, which also
 * governs how incoming values are parsed.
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
 * 库别
 */
@Data
@Accessors(chain = true)
@TableName(value = "base_storage")
public class BaseStorage implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String storageCode;
    private String storageName;
    /**
     * storageType is a String here, while the location entity holds its storageType as a Long.
     */
    private String storageType;
    private String extend1;
    private String extend2;
    private String extend3;
    private String extend4;
    private String extend5;
    private Long branchId;
    private String isDel;
    private String remark;
    private String createBy;
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    private String updateBy;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
