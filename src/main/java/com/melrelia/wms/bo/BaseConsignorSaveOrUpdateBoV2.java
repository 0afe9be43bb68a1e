/*
 * Holds the consignor fields submitted for a create or update, with javax.validation constraints
 * that reject blank required values once validation is triggered. Lombok @Data supplies the
 * accessors, and chained @Accessors make each setter return this. The fields id, remark, createBy,
 * updateBy, branchId and branchCode carry no constraint. branchCode is marked exist = false, so
 * MyBatis-Plus maps it to no table column.
 */
package com.melrelia.wms.bo;

import com.baomidou.mybatisplus.annotation.TableField;
import com.melrelia.wms.validator.Dict;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 货主新增/修改参数
 */
@Data
@Accessors(chain = true)
public class BaseConsignorSaveOrUpdateBoV2 implements Serializable {

    /**
     * A fixed serialization version keeps serialized instances readable across recompiles while
     * this value stays unchanged.
     */
    private static final long serialVersionUID = 1L;


    @NotBlank(message = "是否活动不得为空")
    @Dict(type = "is_use", message = "状态与数据字典值不匹配")
    private String isuse;

    /**
     * 主键
     */
    private Long id;

    /**
     * 货主编码
     */
    @NotBlank(message = "货主编码不得为空")
    private String consignorCode;

    /**
     * 货主名称
     */
    @NotBlank(message = "货主名称不得为空")
    private String consignorName;

    /**
     * 助记码
     */
    @NotBlank(message = "助记码不得为空")
    private String mnemonic;

    /**
     * 货主类型
     */
    @NotBlank(message = "货主类型不得为空")
    @Dict(type = "base_consignor_consignor_type", message = "货主类型与数据字典值不匹配")
    private String consignorType;

    /**
     * 地址
     */
    @NotBlank(message = "地址不得为空")
    private String address;

    /**
     * 联系人
     */
    @NotBlank(message = "联系人不得为空")
    private String consignorUser;

    /**
     * 电话
     */
    @NotBlank(message = "电话不得为空")
    private String consignorTel;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 修改人
     */
    private String updateBy;

    /**
     * 事业部ID
     */
    private Long branchId;

    /**
     * 事业部CODE
     */
    @TableField(exist = false)
    private String branchCode;

}
