/*
 * Holds one busin_in_shelf_s row as a Lombok entity with chaining setters. Its fields repeat the
 * billing header layout and add four erp fields. Only createTime and updateTime are marked for
 * MyBatis-Plus fill, while erpCreateTime uses the same yyyy-MM-dd HH:mm:ss pattern in GMT+8 but is
 * left to the caller.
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
 * 上架单
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_in_shelf_s")
public class BusinInShelfS implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String orderNo;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderDate;
    private String orderType;
    private String orderMode;
    private String orderStatus;
    private String sourceOrderNo;
    private String upperOrderNo;
    private Long upperLineId;
    private Long companyId;
    private Long deptId;
    private Long consignorId;
    private String userBuyer;
    private String arrivalMode;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date arrivalDate;
    private String isDraft;
    private String projectNo;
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
    private String erpOrderNo;
    private String erpCreateBy;
    /**
     * In GMT+8 an instant at 20:30 UTC is written with the clock time 04:30 of the following day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date erpCreateTime;
    private String erpStatus;
}
