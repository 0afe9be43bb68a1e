package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 容器查询参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class BaseContainerQueryBo extends BaseEntity {

    /**
     * 每页条数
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
     * 排序方式
     */
    private String isAsc;
    /**
     * 容器编码
     */
    private String containerCode;

    /**
     * 容器名称
     */
    private String containerName;

    /**
     * 容器类型
     */
    private String containerType;

    /**
     * 状态
     */
    private String status;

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
     * 事业部ID
     */
    private Long branchId;

    /**
     * 是否删除
     */
    private String isDel;


}
