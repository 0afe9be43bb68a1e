package com.melrelia.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.entity.BaseBranch;

/**
 * 仓库 业务层
 */
public interface IBaseBranchService extends IService<BaseBranch> {

    /**
     * 按仓库编码查询, null when absent
     */
    BaseBranch getByBranchCode(String branchCode);
}
