package com.melrelia.common.annotation;

import com.melrelia.common.enums.DataSourceType;

import java.lang.annotation.*;

/**
 * 切换数据源: the annotated mapper method or class runs on the named data source
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface DataSource {
    // Without an explicit value the annotated code runs on MASTER.
    DataSourceType value() default DataSourceType.MASTER;
}
