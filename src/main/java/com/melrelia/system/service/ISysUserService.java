package com.melrelia.system.service;

import com.melrelia.common.core.domain.entity.SysUser;

import java.util.List;

/**
 * 用户 业务层
 */
public interface ISysUserService {

    /**
     * 通过用户ID查询未删除的用户
     */
    SysUser selectUserById(Long userId);

    /**
     * 通过用户名查询未删除的用户
     */
    List<SysUser> selectUserByUserName(String userName);

    /**
     * 用户名包含该文本的未删除用户
     */
    List<SysUser> selectUserByUserNameLike(String userName);

    /**
     * 可进入该仓库的同名有效用户
     */
    List<SysUser> loginByUserNameAndBranchId(String userName, Long branchId);
}
