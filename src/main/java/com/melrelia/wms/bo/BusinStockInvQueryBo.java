package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 盘点对象分页查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class BusinStockInvQueryBo extends BaseEntity {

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
     * 盘点单号
     */
    private String invOrderNo;

    /**
     * 盘点方式
     */
    private String invWay;

    /**
     * 盘点状态
     */
    private String invStatus;

}
