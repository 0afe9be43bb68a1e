/*
 * Reads user records through the user mapper. The id, exact-name and fuzzy-name lookups build
 * MyBatis-Plus lambda conditions that skip rows whose delete flag is not "0". The branch-scoped
 * login lookup defers entirely to a custom mapper query.
 */
package com.melrelia.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.common.core.domain.entity.SysUser;
import com.melrelia.system.mapper.SysUserMapper;
import com.melrelia.system.service.ISysUserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户 业务层处理
 */
@Service
public class SysUserServiceImpl implements ISysUserService {
    /**
     * 未删除的用户
     */
    private static final String NOT_DELETED = "0";

    @Autowired
    private SysUserMapper userMapper;

    @Override
    public SysUser selectUserById(Long userId) {
        // selectOne expects at most one row, and the delete-flag condition makes a soft-deleted
        // user with this id come back as null.
        return userMapper.selectOne(new LambdaQueryWrapper<SysUser>()
                .eq(SysUser::getUserId, userId)
                .eq(SysUser::getDelFlag, NOT_DELETED));
    }

    @Override
    public List<SysUser> selectUserByUserName(String userName) {
        // The name must match exactly, so undeleted users sharing a name all come back, and no
        // match gives an empty list.
        return userMapper.selectList(new LambdaQueryWrapper<SysUser>()
                .eq(SysUser::getUserName, userName)
                .eq(SysUser::getDelFlag, NOT_DELETED));
    }

    @Override
    public List<SysUser> selectUserByUserNameLike(String userName) {
        // When userName is null the like condition is dropped and every undeleted user is
        // returned. Otherwise the name matches as a substring, so "li" finds "wangli".
        return userMapper.selectList(new LambdaQueryWrapper<SysUser>()
                .like(userName != null, SysUser::getUserName, userName)
                .eq(SysUser::getDelFlag, NOT_DELETED));
    }

    @Override
    public List<SysUser> loginByUserNameAndBranchId(String userName, Long branchId) {
        // Any delete-flag filtering here depends on the mapper query, not on this class.
        return userMapper.selectUsersByUserNameAndBranchId(userName, branchId);
    }
}
