package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 货区查询对象
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
public class BaseStorageQueryBo extends BaseEntity {
    /**
     * 每页记录数
     */
    private Integer pageSize;
    /**
     * 当前页码
     */
    private Integer pageNum;

    /**
     * 排序的字段
     */
    private String orderByColumn;

    /**
     * 排序方式：'desc' 或者 'asc'
     */
    private String isAsc;

    /**
     * 货区类型
     */
    private String storageType;

    /**
     * 货区名称
     */
    private String storageName;

    /**
     * 扩展字段1
     */
    private String extend1;

    /**
     * 扩展字段2
     */
    private String extend2;

    /**
     * 扩展字段3
     */
    private String extend3;

    /**
     * 扩展字段4
     */
    private String extend4;

    /**
     * 扩展字段5
     */
    private String extend5;

    /**
     * 所属网点
     */
    private Long branchId;

    /**
     * 是否删除
     */
    private String isDel;
}
