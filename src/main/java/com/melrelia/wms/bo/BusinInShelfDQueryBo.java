/*
 * Holds paging, sorting and filter values for a paged query of receiving detail shelving records;
 * equals and hashCode also cover the inherited BaseEntity fields.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 收货明细上架分页查询对象
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInShelfDQueryBo extends BaseEntity {
    /**
     * 页大小
     */
    private Integer pageSize;

    /**
     * 页码
     */
    private Integer pageNum;

    /**
     * 排序列
     */
    private String orderByColumn;

    /**
     * 排序的方向desc或者asc
     */
    private String isAsc;

    /**
     * Filter values below carry no validation, so any of them may be null.
     */
    private Long consignorId;

    private String consignorCode;

    private String orderNo;

    private String sourceOrderNo;

    private Long branchId;

    private String areaCode;

    private String goodMnemonic;
}
