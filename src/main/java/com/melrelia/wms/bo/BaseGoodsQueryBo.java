/*
 * Collects paging, sorting and filter parameters for querying goods records; it extends
 * BaseEntity, and the Lombok annotation makes equals and hashCode include the inherited fields as
 * well as the ones declared here.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BaseGoodsQueryBo extends BaseEntity {

    /**
     * Page size and page number are boxed types, so either one stays null when the caller leaves
     * it unset.
     */
    private Integer pageSize;

    private Integer pageNum;

    private String orderByColumn;

    private String isAsc;

    /**
     * 是否启用
     */
    private String isuse;

    /**
     * 货主ID
     */
    private Long consignorId;

    /**
     * 货主编码
     */
    private String consignorCode;

    /**
     * 商品编码
     */
    private String goodNo;

    /**
     * 商品名称或助记码
     */
    private String goodNameOrMnemonic;

    /**
     * 是否导出全部
     */
    private Integer allExport;

    /**
     * 商品分类
     */
    private String classify;

    /**
     * 商品规格
     */
    private String specifications;

    /**
     * 是否用于在库商品
     */
    private Boolean forStockFlag;

    /**
     * 图号
     */
    private String figureNumber;

    /**
     * 档案编码
     */
    private String goodNum;
    /**
     * 有效天数
     */
    private String goodsValidityDays;

}
