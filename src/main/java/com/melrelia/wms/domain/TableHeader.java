/*
 * Column definition for a front-end table in table_header. It records the database table and field
 * shown, the label with a locale key and English name, the entity property, slot, type, event,
 * sort flags, order, visibility and width, grouped by menuId. menuName is marked exist = false, so
 * MyBatis-Plus leaves it out of generated SQL, and it stays null unless a custom query or code
 * sets it.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 表格表头
 */
@Data
@Accessors(chain = true)
@TableName(value = "table_header")
public class TableHeader implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database's auto-increment. MyBatis-Plus writes the
     * generated value back after insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    @Excel(name = "主键", width = 15)
    private Long id;

    private String tableDesc;

    /**
     * The menu key is Integer, while the row key is Long.
     */
    private Integer menuId;

    @Excel(name = "对应的表名", width = 20)
    private String tableName;

    @Excel(name = "数据库字段", width = 20)
    private String fieldCode;

    @Excel(name = "字段名称", width = 20)
    private String label;

    /**
     * 国际化键与英文名称
     */
    private String labelLocale;

    private String labelEn;

    @Excel(name = "实体类字段名称", width = 20)
    private String prop;

    private String slotName;

    private String type;

    private String event;

    @Excel(name = "当前列排序", width = 20)
    private Boolean sortable;

    @Excel(name = "每一列排序", width = 20)
    private Integer propSort;

    /**
     * The flag is a Boolean, exported under a label that reads it as 1 or 0.
     */
    @Excel(name = "是否显示(1-是，0-否）", width = 20)
    private Boolean istrue;

    private String width;

    /**
     * 菜单名称
     */
    @TableField(exist = false)
    private String menuName;
}
