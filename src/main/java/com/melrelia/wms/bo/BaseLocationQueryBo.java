/*
 * Carries the filter values for querying storage locations: paging and sorting settings first,
 * then one optional field per location attribute such as code, area, tunnel, row, layer, column,
 * size, capacity and classification. Lombok's @Data generates the getters, setters and toString,
 * and @EqualsAndHashCode(callSuper = true) makes equality also compare the fields inherited from
 * BaseEntity.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * <p>
 * 货位查询对象
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseLocationQueryBo extends BaseEntity {
    /**
     * Paging values are boxed Integers, so they stay null when not supplied instead of defaulting
     * to zero.
     */
    private Integer pageSize;
    private Integer pageNum;
    /**
     * Sort settings are plain Strings; isAsc is text rather than a boolean, so this object accepts
     * any value for it.
     */
    private String orderByColumn;
    private String isAsc;
    /**
     * 货位编号
     */
    private String locationCode;

    /**
     * 货位名称
     */
    private String locationName;

    /**
     * 仓库ID
     */
    private Long areaId;

    /**
     * 货位类型
     */
    private String type;

    /**
     * 巷
     */
    private String tunnel;

    /**
     * 排
     */
    private String locationRow;

    /**
     * 层
     */
    private String layer;

    /**
     * 列
     */
    private String locationColumn;

    /**
     * 是否启用
     */
    private String isuse;

    /**
     * 长度
     */
    private BigDecimal length;

    /**
     * 宽度
     */
    private BigDecimal width;

    /**
     * 高度
     */
    private BigDecimal height;

    /**
     * 空间
     */
    private BigDecimal volume;

    /**
     * 货位承重
     */
    private BigDecimal weight;

    /**
     * 货位容量
     */
    private Long capacity;

    /**
     * 货位存储SKU数量
     */
    private Long skunum;

    /**
     * 货位类别
     */
    private String locationGroup;

    /**
     * ABC分类
     */
    private String abcClassify;

    /**
     * 楼层
     */
    private String floor;

    /**
     * 存储环境
     */
    private String storageConditions;

    /**
     * 路由
     */
    private String route;

    /**
     * 存储分类
     */
    private String storageClassify;

    /**
     * 扩展属性1
     */
    private String extend1;

    /**
     * 扩展属性2
     */
    private String extend2;

    /**
     * 扩展属性3
     */
    private String extend3;

    /**
     * 扩展属性4
     */
    private String extend4;

    /**
     * 扩展属性5
     */
    private String extend5;

    /**
     * 分公司ID
     */
    private Long branchId;

    /**
     * 删除标志
     */
    private String isDel;

}
