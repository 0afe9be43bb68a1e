package com.melrelia.wms.vo;

import lombok.Data;

/**
 * 菜单关联的数据表
 */
@Data
public class TableListVo {

    /**
     * 表名
     */
    private String tableName;

    /**
     * 表描述
     */
    private String tableDesc;
}
