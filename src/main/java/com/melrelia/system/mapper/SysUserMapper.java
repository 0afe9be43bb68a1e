package com.melrelia.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.core.domain.entity.SysRole;
import com.melrelia.common.core.domain.entity.SysUser;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户表 数据层
 */
public interface SysUserMapper extends BaseMapper<SysUser> {

    /**
     * 用户可进入的仓库ID (sys_user_branch)
     */
    List<Long> selectBranchIdsByUserId(@Param("userId") Long userId);

    /**
     * 用户的有效角色
     */
    List<SysRole> selectRolesByUserId(@Param("userId") Long userId);

    /**
     * 用户角色下菜单的权限字符串
     */
    List<String> selectMenuPermsByUserId(@Param("userId") Long userId);

    /**
     * 可进入该仓库的同名有效用户
     */
    List<SysUser> selectUsersByUserNameAndBranchId(@Param("userName") String userName, @Param("branchId") Long branchId);
}
