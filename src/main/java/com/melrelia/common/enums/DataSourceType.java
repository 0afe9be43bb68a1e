package com.melrelia.common.enums;

/**
 * 数据源
 */
public enum DataSourceType {
    /** 主库 */
    MASTER,
    /** 从库: WCS 任务表与 ERP 中间表 */
    SLAVE
}
