/*
 * Carries a supplier pushed through the interface, matched by customer name, together with its
 * addresses. Unlike the form-based save object it has no id and no validation constraints. It adds
 * creator, updater and warehouse code fields, and its setters return this for chaining.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 供应商下传（接口）传参对象：按客户名称新增或修改客户及其地址
 */
@Data
@Accessors(chain = true)
public class BaseCompanySaveOrUpdateBoV2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 货主ID
     */
    private Long consignorId;

    /**
     * 客户名称
     */
    private String companyName;

    /**
     * 客户助记符
     */
    private String mnemonic;

    /**
     * 客户类别
     */
    private String type;

    /**
     * 客户规格
     */
    private String specifications;

    /**
     * 储存条件
     */
    private String storageConditions;

    /**
     * 存储分类
     */
    private String storageClassify;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建人（也作修改人）
     */
    private String createBy;

    /**
     * 修改人
     */
    private String updateBy;

    /**
     * 仓库编码
     */
    private String branchCode;

    /**
     * 地址信息
     */
    private List<BaseAddressSaveOrUpdateBoV2> list;
}
