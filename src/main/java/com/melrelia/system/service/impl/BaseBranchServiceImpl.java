/*
 * Branch service built on MyBatis-Plus ServiceImpl, which supplies getById and the other CRUD
 * calls over BaseBranchMapper.
 */
package com.melrelia.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.entity.BaseBranch;
import com.melrelia.system.mapper.BaseBranchMapper;
import com.melrelia.system.service.IBaseBranchService;

import org.springframework.stereotype.Service;

/**
 * 仓库 业务层处理
 */
@Service
public class BaseBranchServiceImpl extends ServiceImpl<BaseBranchMapper, BaseBranch> implements IBaseBranchService {

    @Override
    public BaseBranch getByBranchCode(String branchCode) {
        // "limit 1" keeps getOne from failing when a code repeats: the first row wins. No match
        // gives null.
        return getOne(new LambdaQueryWrapper<BaseBranch>().eq(BaseBranch::getBranchCode, branchCode).last("limit 1"));
    }
}
