/*
 * Looks up departments by id, code or name; the code and name lookups skip deleted departments.
 */
package com.melrelia.system.service;

import com.melrelia.common.core.domain.entity.SysDept;

/**
 * 部门 业务层
 */
public interface ISysDeptService {

    SysDept selectDeptById(Long deptId);

    /**
     * 按部门编码查询未删除的部门
     */
    SysDept selectSysDeptByCode(String deptCode);

    /**
     * 按部门名称查询未删除的部门
     */
    SysDept selectSysDept(String deptName);
}
