package com.melrelia.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.core.domain.entity.SysDept;

import org.apache.ibatis.annotations.Param;

/**
 * 部门管理 数据层
 */
public interface SysDeptMapper extends BaseMapper<SysDept> {

    /**
     * 按名称查询未删除的部门 (the first one)
     */
    SysDept selectByDeptName(@Param("deptName") String deptName);

    /**
     * 新增部门; the new id is set on the given object
     */
    int insertDept(SysDept dept);
}
