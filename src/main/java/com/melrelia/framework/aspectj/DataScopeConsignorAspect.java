/*
 * Before a method annotated @DataScopeConsignor runs, stores a branch-filter SQL fragment in the
 * params map of the call's first BaseEntity argument, under the dataScope key.
 */
package com.melrelia.framework.aspectj;

import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.BaseEntity;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.stereotype.Component;

/**
 * 数据过滤处理: fills params.dataScope of the first BaseEntity argument with the current branch
 * filter, " AND {branchAlias}.branch_id = {id}", or "" when the annotation names no branch alias
 */
@Aspect
@Component
public class DataScopeConsignorAspect {
    /**
     * 数据权限过滤关键字
     */
    public static final String DATA_SCOPE = "dataScope";

    @Before("@annotation(dataScope)")
    public void doBefore(JoinPoint point, DataScopeConsignor dataScope) {
        for (Object arg : point.getArgs()) {
            if (arg instanceof BaseEntity) {
                // The entry is set on every call, left empty when no filter applies. For example,
                // alias w with branch 3 gives " AND w.branch_id = 3".
                String sql = "";
                // Comes from the login user or, without one, from the configured default. If both
                // are null, no condition is added.
                Long branchId = SecurityUtils.getCurrentBranchId();
                if (StringUtils.isNotBlank(dataScope.branchAlias()) && branchId != null) {
                    sql = " AND " + dataScope.branchAlias() + ".branch_id = " + branchId;
                }
                ((BaseEntity) arg).getParams().put(DATA_SCOPE, sql);
                // Only the first BaseEntity argument receives the entry; any later one is left as
                // it is.
                return;
            }
        }
    }
}
