/*
 * Describes one configured table column: its source table and field, label, bound property, slot,
 * type, event, sorting, visibility and width. Fields marked @Excel map to spreadsheet columns with
 * that header and width 20. @Accessors(chain = true) makes the generated setters return this, so
 * the calls can be chained.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 表头字段配置 Request
 *
 */


@Accessors(chain= true)
@Data
public class TableHeaderAddBo implements Serializable {

    /**
     * Fixed at 1 for Serializable; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**表格描述*/
    private String tableDesc;

    /**所属模块ID*/
    private Integer menuId;

    /**对应的表名*/
    @Excel(name = "对应的表名", width = 20)
    private String tableName;

    /**数据库字段*/
    @Excel(name = "数据库字段", width = 20)
    private String fieldCode;

    /**字段名称*/
    @Excel(name = "字段名称", width = 20)
    private String label;

    /**实体类字段名称*/
    @Excel(name = "实体类字段名称", width = 20)
    private String prop;

    /**作用域插槽的名称*/
    private String slotName;

    /**当前列类型*/
    private String type;

    /**列的事件*/
    private String event;

    /**当前列排序*/
    @Excel(name = "当前列排序", width = 20)
    private Boolean sortable;

    /**每一列排序*/
    @Excel(name = "每一列排序", width = 20)
    private Integer propSort;

    /**是否显示(1-是，0-否）*/
    @Excel(name = "是否显示(1-是，0-否）", width = 20)
    private Boolean istrue;

    /**每列宽度*/
    private String width;
}
