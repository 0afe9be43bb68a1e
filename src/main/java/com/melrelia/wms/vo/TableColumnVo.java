package com.melrelia.wms.vo;

import lombok.Data;

/**
 * 数据表字段（information_schema.columns）
 */
@Data
public class TableColumnVo {

    /**
     * 表名
     */
    private String tableName;

    /**
     * 字段名
     */
    private String columnName;

    /**
     * 字段注释
     */
    private String columnComment;

    /**
     * 字段序号
     */
    private Integer ordinalPosition;
}
