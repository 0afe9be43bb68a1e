/*
 * Finds the @DataSource on the called method, or else on the target class, and compares it with
 * the source already bound to the thread. If they differ, it binds the new source, runs the call
 * in a new transaction and restores the previous binding. A call on the source already in use
 * passes straight through, so nested calls on one source share the outer transaction.
 */
package com.melrelia.framework.aspectj;

import com.melrelia.common.annotation.DataSource;
import com.melrelia.framework.datasource.DynamicDataSourceContextHolder;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

import javax.annotation.Resource;

/**
 * 多数据源切换: a call to a method or type carrying @DataSource (a service's inherited methods included) runs on that
 * data source, in a transaction of its own when it switches, since the caller's transaction holds a connection of the
 * other one. Ordered after ExposeInvocationInterceptor, which @target needs, and before @Transactional.
 */
@Aspect
@Order(1)
@Component
public class DataSourceAspect {

    @Resource
    private PlatformTransactionManager transactionManager;

    @Around("@annotation(com.melrelia.common.annotation.DataSource) || @within(com.melrelia.common.annotation.DataSource)"
            + " || @target(com.melrelia.common.annotation.DataSource) && execution(* com.baomidou.mybatisplus.extension.service.IService+.*(..))")
    public Object around(ProceedingJoinPoint point) throws Throwable {
        MethodSignature signature = (MethodSignature) point.getSignature();
        // findAnnotation also searches superclass and interface declarations, and an annotation on
        // the method takes precedence over one on the class.
        DataSource dataSource = AnnotationUtils.findAnnotation(signature.getMethod(), DataSource.class);
        if (dataSource == null) {
            dataSource = AnnotationUtils.findAnnotation(point.getTarget().getClass(), DataSource.class);
        }
        // Null means nothing is bound yet, which the comparison below treats as MASTER.
        String previous = DynamicDataSourceContextHolder.getDataSourceType();
        // For example, a SLAVE method calling another SLAVE method proceeds here inside the outer
        // call's transaction and connection.
        if (dataSource.value().name().equals(previous == null ? "MASTER" : previous)) {
            return point.proceed();
        }
        // Bound before getTransaction, because the new transaction opens its connection at that
        // point and the binding must already name the target source.
        DynamicDataSourceContextHolder.setDataSourceType(dataSource.value().name());
        try {
            // REQUIRES_NEW suspends any caller transaction and starts one of its own, which is
            // committed or rolled back here regardless of how the caller ends.
            TransactionStatus status = transactionManager.getTransaction(new DefaultTransactionDefinition(TransactionDefinition.PROPAGATION_REQUIRES_NEW));
            Object result;
            try {
                result = point.proceed();
            } catch (Throwable e) {
                // Any Throwable, checked ones included, rolls back; the same exception is then
                // rethrown.
                transactionManager.rollback(status);
                throw e;
            }
            transactionManager.commit(status);
            return result;
        } finally {
            // Runs even after an exception. It clears the binding when nothing was bound before,
            // or else rebinds the previous source, so the caller continues on its own source.
            if (previous == null) {
                DynamicDataSourceContextHolder.clearDataSourceType();
            } else {
                DynamicDataSourceContextHolder.setDataSourceType(previous);
            }
        }
    }
}
