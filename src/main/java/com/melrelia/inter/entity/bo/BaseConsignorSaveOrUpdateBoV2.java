package com.melrelia.inter.entity.bo;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 模块名：承运商信息(对外接口)(保存和更新)
 * 包名：com.melrelia.inter.entity.bo
 */
@EqualsAndHashCode
@Data
@Accessors(chain = true)
public class BaseConsignorSaveOrUpdateBoV2 implements Serializable {

    /**
     * Fixed serial version; incompatible field changes need a deliberate bump here, or previously
     * serialized objects fail to load or load wrongly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 是否有效，0：无效，1：有效 isuse
     */
    private String   isuse;

    /**
     * 主键ID，自增
     */
    private Long     id;

    /**
     * 承运单位编码 consignorCode
     */
    private String   consignorCode;

    /**
     * 承运单位名称 consignorName
     */
    private String   consignorName;

    /**
     * 助记码 mnemonic
     */
    private String   mnemonic;

    /**
     * 承运商类型 consignorType
     */
    private String   consignorType;

    /**
     * 地址 address
     */
    private String   address;

    /**
     * 联系名称 consignorUser
     */
    private String   consignorUser;

    /**
     * 电话 consignorTel
     */
    private String   consignorTel;

    /**
     * 备注 remark
     */
    private String   remark;

    /**
     * 创建用户名 createBy
     */
    private String   createBy;

    /**
     * 更新用户名 updateBy
     */
    private String   updateBy;

    /**
     * 所属总仓id
     */
    private Long branchId;

    /**
     * 所属总仓编码
     */
    private String branchCode;
}
