package com.melrelia.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据权限过滤注解: before the method runs, the query bo (first BaseEntity argument) gets
 * params.dataScope = " AND {branchAlias}.branch_id = {current branch id}" when branchAlias is
 * given, else "". The mapper SQL appends ${params.dataScope}.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface DataScopeConsignor {
    /**
     * 货主表的别名
     */
    String consignorAlias() default "";

    /**
     * 仓库(branch_id)所在表的别名
     */
    String branchAlias() default "";
}
