/*
 * Carries the input for saving or updating an address record: the key, code and name, type,
 * postcode, contact details, six zone levels, line number and name, load order, remark, and
 * creator and updater. Lombok @Data generates the accessors, equals, hashCode and toString. Bean
 * Validation rejects a blank addressId or addressName when the object is validated.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * With chain = true, each setter returns this, so calls chain, e.g. new
 * BaseAddressSaveOrUpdateBoV2().setAddressId(a).setAddressName(b).
 */
@Data
@Accessors(chain = true)
public class BaseAddressSaveOrUpdateBoV2 implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes;
     * changing it makes older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 地址编号
     */
    @NotBlank(message = "地址编号不得为空")
    private String addressId;

    /**
     * 地址名称
     */
    @NotBlank(message = "地址名称不得为空")
    private String addressName;

    /**
     * 业务类型
     */
    private String addressType;
    /**
     * 邮编
     */
    private String postcode;

    /**
     * 联系人
     */
    private String contactman;

    /**
     * 电话
     */
    private String tel;

    /**
     * 邮箱
     */
    private String addressMail;

    /**
     * 国家
     */
    private String addressZone1;
    /**
     * 省
     */
    private String addressZone2;
    /**
     * 市
     */
    private String addressZone3;
    /**
     * 区
     */
    private String addressZone4;
    /**
     * 县
     */
    private String addressZone5;
    /**
     * 镇
     */
    private String addressZone6;

    /**
     * 线路编号
     */
    private String lineno;

    /**
     * 线路名称
     */
    private String linename;

    /**
     * 发运顺序
     */
    private Long loadOrder;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建者
     */
    private String createBy;

    /**
     * 更新者
     */
    private String updateBy;


}
