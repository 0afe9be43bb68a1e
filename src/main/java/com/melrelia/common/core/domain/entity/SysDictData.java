/*
 * Dictionary entry of sys_dict_data, with chained setters. Entries sharing a dictType form one
 * list, and dictValue is what other rows store.
 */
package com.melrelia.common.core.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 字典数据表 sys_dict_data
 */
@Data
@Accessors(chain = true)
@TableName(value = "sys_dict_data")
public class SysDictData implements Serializable {
    /**
     * Keyed by dict_code, generated by the database. Note that dictValue, not this key, is the
     * stored code.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 字典编码
     */
    @TableId(value = "dict_code", type = IdType.AUTO)
    private Long dictCode;

    /**
     * 字典排序
     */
    private Long dictSort;

    /**
     * 字典标签
     */
    private String dictLabel;

    /**
     * 字典键值
     */
    private String dictValue;

    /**
     * 字典类型
     */
    private String dictType;

    /**
     * 样式属性
     */
    private String cssClass;

    /**
     * 状态（0正常 1停用）
     */
    private String status;

    /**
     * 仓库ID
     */
    private Long branchId;
}
