package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * 包装类型查询对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BasePackageQueryBo extends BaseEntity {

    /** 每页显示的记录数 */
    private Integer pageSize;

    /** 显示第几页 */
    private Integer pageNum;

    /** 排序字段 */
    private String orderByColumn;
    
    /** 排序方向 */
    private String isAsc;

    /**
     * 包装编码
     */
    private String packageNo;
    /**
     * 商品 id
     */
    private Long goodId;
    /**
     * 单位
     */
    private String unit;
    /**
     * 单位包装数量
     */
    private Long packageQty;
    /**
     * 外码
     */
    private String barcode;
    /**
     * 长
     */
    private BigDecimal length;
    /**
     * 宽
     */
    private BigDecimal wide;
    /**
     * 高
     */
    private BigDecimal height;
    /**
     * 重量
     */
    private BigDecimal weight;
    /**
     * 体积
     */
    private BigDecimal volume;
    /**
     * 生产厂家
     */
    private String factory;
    /**
     * 有效期
     */
    private String waster;
    /**
     * 扩展字段 1
     */
    private String extend1;
    /**
     * 扩展字段 2
     */
    private String extend2;
    /**
     * 扩展字段 3
     */
    private String extend3;
    /**
     * 扩展字段 4
     */
    private String extend4;
    /**
     * 扩展字段 5
     */
    private String extend5;
    /**
     * 委托号
     */
    private String consignorId;
}
