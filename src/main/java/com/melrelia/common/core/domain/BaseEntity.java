/*
 * Base for query objects. It carries the current branch id and a params map that extra filters are
 * put into.
 */
package com.melrelia.common.core.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 查询参数基类: params carries extra filters, e.g. params.dataScope filled by @DataScopeConsignor
 */
public class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 当前登录的仓库ID, set by the services before querying
     */
    private Long currentBranchId;

    /**
     * 请求参数
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private Map<String, Object> params;

    public Long getCurrentBranchId() {
        return currentBranchId;
    }

    public void setCurrentBranchId(Long currentBranchId) {
        this.currentBranchId = currentBranchId;
    }

    public Map<String, Object> getParams() {
        // Created on first read, so callers and mapper SQL that read params always get a map. A
        // setParams(null) is undone by the next get.
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
