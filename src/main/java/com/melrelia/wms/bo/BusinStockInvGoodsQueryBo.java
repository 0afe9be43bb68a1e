/*
 * Holds paging, sorting and filter values for listing goods to count, filtered by consignor,
 * warehouse, area, location code, count type and count method. No field is validated, so any may
 * be null. Equality and hash codes also cover the BaseEntity fields.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 盘点商品对象分页查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class BusinStockInvGoodsQueryBo extends BaseEntity {

    /**
     * 每页显示记录数
     */
    private Integer pageSize;

    /**
     * 当前页码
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
     * 货主ID
     */
    private Long consignorId;

    /**
     * 仓库ID
     */
    private Long storageId;

    /**
     * 库区ID
     */
    private Long areaId;

    /**
     * 点位
     */
    private String locationCode;

    /**
     * 盘点类别
     */
    private String invType;

    /**
     * Count method filter; unlike in the create request, it may be null here.
     */
    private String invWay;
}
