/*
 * Maps one row of busin_acceptance to a Lombok entity with chaining setters, pairing a user id
 * with an acceptance type within a branch. The ids are plain Long values, and nothing here loads
 * or checks the rows they point at. Audit timestamps are marked for MyBatis-Plus fill and
 * serialize as yyyy-MM-dd HH:mm:ss in GMT+8.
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
 * 验收员权限
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_acceptance")
public class BusinAcceptance implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long userId;
    private String acceptanceType;
    private String note;
    private Long branchId;
    private String isDel;
    private String createBy;
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    private String updateBy;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
