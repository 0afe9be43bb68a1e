package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 表头字段配置查询Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TableHeaderQueryBo extends BaseEntity {
    /** 对应的表名 */
    private String tableName;
    /** 实体类字段名称 */
    private String prop;
}
