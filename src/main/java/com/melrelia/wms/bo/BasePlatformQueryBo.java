package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 站台查询参数实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class BasePlatformQueryBo extends BaseEntity {

    /**
     * 每页条数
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
     * 是否升序
     */
    private String isAsc;

    /**
     * 站台编号
     */
    private String platformCode;

    /**
     * 站台名称
     */
    private String platformName;

    /**
     * 业务类型
     */
    private String businessType;

    /**
     * 暂存区类型
     */
    private String platformType;

    /**
     * 提货方式
     */
    private String deliveryType;

    /**
     * 配送方向
     */
    private String lineno;

    /**
     * 通道
     */
    private String tunnel;

    /**
     * 排
     */
    private String row;

    /**
     * 层
     */
    private String layer;

    /**
     * 列
     */
    private String column;

    /**
     * 容量
     */
    private Long capacity;

    /**
     * 路径顺序
     */
    private String route;

    /**
     * 是否使用
     */
    private String isuse;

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
     * 分支ID
     */
    private Long branchId;

    /**
     * 是否删除
     */
    private String isDel;

}
