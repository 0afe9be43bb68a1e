package com.melrelia.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.core.domain.entity.BaseBranch;

/**
 * 仓库 数据层
 */
public interface BaseBranchMapper extends BaseMapper<BaseBranch> {
}
