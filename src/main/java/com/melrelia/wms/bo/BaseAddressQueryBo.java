/*
 * Holds the criteria for an address query: paging and sort settings next to address filter fields
 * such as owner, name, type, contact details, six zone levels, route line and load order,
 * consignor, branch, five extension fields and a deletion flag. It extends BaseEntity, so it also
 * carries whatever that base type declares, and Lombok supplies all accessors.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper set to true, equals and hashCode also compare the fields inherited from
 * BaseEntity, not just the ones declared here.
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class BaseAddressQueryBo extends BaseEntity {

    /**
     * Paging values are nullable Integer objects; this class sets no defaults and checks no
     * ranges.
     */
    private Integer pageSize;

    private Integer pageNum;

    /**
     * The sort column and direction are plain strings, kept exactly as given.
     */
    private String orderByColumn;

    private String isAsc;

    /**
     * The address id is held as a String, while companyId, consignorId and branchId are Long.
     */
    private String addressId;

    /**
     * 货主编码
     */
    private Long companyId;

    /**
     * 地址名称
     */
    private String addressName;

    /**
     * 收货地址类型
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
     * 电子邮件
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
     * 乡/镇
     */
    private String addressZone5;

    /**
     * 村
     */
    private String addressZone6;

    /**
     * 线号
     */
    private String lineno;

    /**
     * 线路号
     */
    private String linename;

    /**
     * 排车顺序
     */
    private Long loadOrder;

    /**
     * 发货方ID
     */
    private Long consignorId;

    /**
     * 货主所属网点
     */
    private Long branchId;

    /**
     * 地址扩展字段1
     */
    private String extend1;

    /**
     * 地址扩展字段2
     */
    private String extend2;

    /**
     * 地址扩展字段3
     */
    private String extend3;

    /**
     * 地址扩展字段4
     */
    private String extend4;

    /**
     * 地址扩展字段5
     */
    private String extend5;

    /**
     * 是否删除
     */
    private String isDel;
}
