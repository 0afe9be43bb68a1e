package com.melrelia.framework.aspectj;

import com.melrelia.common.annotation.DataSource;
import com.melrelia.framework.datasource.DynamicDataSourceContextHolder;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * 多数据源切换: a call to a method or type carrying @DataSource runs on that data source
 */
@Aspect
@Order(Ordered.HIGHEST_PRECEDENCE)
@Component
public class DataSourceAspect {

    @Around("@annotation(com.melrelia.common.annotation.DataSource) || @within(com.melrelia.common.annotation.DataSource)")
    public Object around(ProceedingJoinPoint point) throws Throwable {
        MethodSignature signature = (MethodSignature) point.getSignature();
        DataSource dataSource = AnnotationUtils.findAnnotation(signature.getMethod(), DataSource.class);
        if (dataSource == null) {
            dataSource = AnnotationUtils.findAnnotation(signature.getDeclaringType(), DataSource.class);
        }
        String previous = DynamicDataSourceContextHolder.getDataSourceType();
        DynamicDataSourceContextHolder.setDataSourceType(dataSource.value().name());
        try {
            return point.proceed();
        } finally {
            if (previous == null) {
                DynamicDataSourceContextHolder.clearDataSourceType();
            } else {
                DynamicDataSourceContextHolder.setDataSourceType(previous);
            }
        }
    }
}
