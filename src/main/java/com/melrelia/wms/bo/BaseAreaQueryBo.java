/*
 * Holds the query criteria for a picking-area lookup: paging and sort parameters plus optional
 * filters such as storage, area code and name, pick and task modes, pick group, extension fields,
 * branch and delete flag.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper = true, equals and hashCode also compare the fields inherited from BaseEntity,
 * not only those declared here.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseAreaQueryBo extends BaseEntity {

    //分页参数
    private Integer pageSize;
    /**
     * Paging values are boxed types, so they can stay null when the caller sends none.
     */
    private Integer pageNum;
    private String orderByColumn;
    private String isAsc;

    //查询条件
    private Long storageId;
    /**
     * 拣货区编号
     */
    private String areaCode;

    /**
     * 拣货区名称
     */
    private String areaName;

    /**
     * 拣货方式
     */
    private String pickmode;

    /**
     * 任务模式
     */
    private String taskmode;

    /**
     * 多任务拣货组
     */
    private String pickgroup;
    /**
     * 是否双重操作
     */
    private String isDouboper;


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
     * 所属渠道
     */
    private Long branchId;

    /**
     * 删除标志
     */
    private String isDel;



}
