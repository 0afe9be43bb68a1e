package com.melrelia.inter.entity.bo;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 模块名：仓库，科室，家属，承运商地址(对外接口)（保存和更新）
 * 包名：com.melrelia.inter.entity.bo
 */
@EqualsAndHashCode
@Data
@Accessors(chain = true)
public class BaseAddressSaveOrUpdateBoV2 implements Serializable {

    /**
     * Fixed serial version; changing a field's type or removing one breaks deserialization of
     * previously serialized instances unless this value is bumped deliberately.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键ID，自增
     */
    private Long             id;

    /**
     * 地址编码 addressId
     */
    private String          addressId;

    /**
     * 地址的全称 addressName
     */
    private String          addressName;

    /**
     * 地址的类型，A:家属区，B：医疗机构，C：仓库 addressType
     */
    private String          addressType;

    /**
     * 地址的邮编 postcode
     */
    private String          postcode;

    /**
     * 联系名称 contactman
     */
    private String          contactman;

    /**
     * 地址的电话 tel
     */
    private String          tel;

    /**
     * 邮件 addressMail
     */
    private String          addressMail;

    /**
     * 地址的内部匹配号段1 addressZone1
     */
    private String          addressZone1;

    /**
     * 地址的内部匹配号段2 addressZone2
     */
    private String          addressZone2;

    /**
     * 地址的内部匹配号段3 addressZone3
     */
    private String          addressZone3;

    /**
     * 地址的内部匹配号段4 addressZone4
     */
    private String          addressZone4;

    /**
     * 地址的内部匹配号段5 addressZone5
     */
    private String          addressZone5;

    /**
     * 地址的内部匹配号段6
     */
    private String          addressZone6;

    /**
     * 线路类别，内部线路/市内线路 lineno
     */
    private String          lineno;

    /**
     * 线路名称 linename
     */
    private String          linename;

    /**
     * 装车顺序 loadOrder
     */
    private Long            loadOrder;

    /**
     * 备注 remark
     */
    private String          remark;

    /**
     * 创建用户名 createBy
     */
    private String          createBy;

    /**
     * 更新用户名 updateBy
     */
    private String          updateBy;
}
