/*
 * Request to sync table-header field settings for one database table, whose name must be non-blank
 * when validated.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 同步表头字段：数据表名
 */
@Data
public class SyncTableHeaderBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 数据表名 */
    @NotBlank(message = "表名不得为空")
    private String tableName;
}
