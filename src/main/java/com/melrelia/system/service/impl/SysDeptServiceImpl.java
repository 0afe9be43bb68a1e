/*
 * Department lookups over SysDeptMapper. By id it uses the MyBatis-Plus base method, by code a
 * query built here, and by name the mapper's own query.
 */
package com.melrelia.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.common.core.domain.entity.SysDept;
import com.melrelia.system.mapper.SysDeptMapper;
import com.melrelia.system.service.ISysDeptService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 部门 业务层处理
 */
@Service
public class SysDeptServiceImpl implements ISysDeptService {
    @Autowired
    private SysDeptMapper deptMapper;

    @Override
    public SysDept selectDeptById(Long deptId) {
        return deptMapper.selectById(deptId);
    }

    @Override
    public SysDept selectSysDeptByCode(String deptCode) {
        // Only rows with del_flag "0" count. "limit 1" returns the first of duplicate codes
        // instead of an error, and null when none match.
        return deptMapper.selectOne(new LambdaQueryWrapper<SysDept>()
                .eq(SysDept::getDeptCode, deptCode)
                .eq(SysDept::getDelFlag, "0")
                .last("limit 1"));
    }

    @Override
    public SysDept selectSysDept(String deptName) {
        return deptMapper.selectByDeptName(deptName);
    }
}
