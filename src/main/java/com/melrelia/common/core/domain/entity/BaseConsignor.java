/*
 * Consignor row of base_consignor, mapped by MyBatis-Plus. Its chained setters return the object
 * itself. Its audit dates are written to JSON as text in GMT+8.
 */
package com.melrelia.common.core.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 货主 base_consignor
 */
@Data
@Accessors(chain = true)
@TableName(value = "base_consignor")
public class BaseConsignor implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, filled in by the database on insert.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * 货主编码
     */
    private String consignorCode;

    /**
     * 货主编号
     */
    private String consignorNum;

    /**
     * 货主名称
     */
    private String consignorName;

    /**
     * 助记码
     */
    private String mnemonic;

    /**
     * 货主类型
     */
    private String consignorType;

    /**
     * 地址
     */
    private String address;

    /**
     * 联系人
     */
    private String consignorUser;

    /**
     * 电话
     */
    private String consignorTel;

    /**
     * 备注
     */
    private String remark;

    /**
     * 是否有效，0：无效，1：有效
     */
    private String isuse;

    /**
     * 删除标志，0：正常，1：删除
     */
    private String isDel;

    /**
     * 仓库ID
     */
    private Long branchId;

    /**
     * The value stored as the creator. This class does not fill it; callers set it.
     */
    private String createBy;

    /**
     * Serialized as text such as "2020-01-02 03:04:05", read in GMT+8 whatever the server zone.
     * Parsing JSON input uses the same pattern.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    private String updateBy;

    /**
     * Same pattern and zone as createTime.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
