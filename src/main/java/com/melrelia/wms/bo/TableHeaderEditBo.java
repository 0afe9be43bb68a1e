/*
 * Holds the settings of one table-header column, keyed by an auto-increment id: the database table
 * and field, display label, entity property, slot, type, event, sort flags, column order,
 * visibility and width.
 */
package com.melrelia.wms.bo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * Lombok generates getters, setters, equals, hashCode and toString; with chain = true each setter
 * returns this, so several settings can be set in one expression.
 */
@Data
@Accessors(chain = true)
public class TableHeaderEditBo implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    @Excel(name = "主键", width = 15)
    private Long id;

    /**
     * 说明
     */
    private String tableDesc;

    /**
     * 菜单ID
     */
    private Integer menuId;

    /**
     * 对应的表名
     */
    @Excel(name = "对应的表名", width = 20)
    private String tableName;

    /**
     * 数据库字段
     */
    @Excel(name = "数据库字段", width = 20)
    private String fieldCode;

    /**
     * 字段名称
     */
    @Excel(name = "字段名称", width = 20)
    private String label;

    /**
     * 实体类字段名称
     */
    @Excel(name = "实体类字段名称", width = 20)
    private String prop;

    /**
     * 插槽
     */
    private String slotName;

    /**
     * 当前列属性
     */
    private String type;

    /**
     * 当前列事件触发
     */
    private String event;

    /**
     * 当前列排序
     */
    @Excel(name = "当前列排序", width = 20)
    private Boolean sortable;

    /**
     * 每一列排序
     */
    @Excel(name = "每一列排序", width = 20)
    private Integer propSort;

    /**
     * 是否显示
     */
    @Excel(name = "是否显示", width = 20)
    private Boolean istrue;

    /**
     * 每列宽度
     */
    private String width;

}
