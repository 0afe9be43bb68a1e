/*
 * Holds the filter, paging and sorting values for a paged storage-location query. The storage
 * classification must match a value of the goods_storage_classify data dictionary.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import com.melrelia.wms.validator.Dict;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates the accessors, and its equals and hashCode also compare the fields inherited
 * from BaseEntity, so two queries match only if those fields agree too.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseLocationQueryPageBo extends BaseEntity {

    /**
     * pageSize
     */
    private Integer pageSize;

    /**
     * pageNum
     */
    private Integer pageNum;

    /**
     * orderByColumn
     */
    private String orderByColumn;

    /**
     * isAsc
     */
    private String isAsc;

    /**
     * 库位信息
     */
    private String locationMsg;

    /**
     * 仓库id
     */
    private Long storageId;

    /**
     * 分库id
     */
    private Long branchId;

    /**
     * 分区id
     */
    private Long areaId;

    /**
     * 存储分类
     */
    @Dict(type = "goods_storage_classify", message = "存储分类与数据字典值不匹配")
    private String storageClassify;

    /**
     * 逻辑区
     */
    private String logicArea;
}
