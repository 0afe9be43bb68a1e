package com.melrelia.common.core.domain.model;

import com.melrelia.common.core.domain.entity.SysUser;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 登录用户身份, kept in Redis under its token
 */
@Data
public class LoginUser implements Serializable {
    /**
     * The serial version stays fixed at 1, so sessions stored earlier still deserialize after
     * compatible fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 令牌
     */
    private String token;

    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 当前登录的仓库ID
     */
    private Long branchId;

    /**
     * 用户可进入的仓库ID
     */
    private List<Long> branchIds;

    /**
     * 权限列表
     */
    private Set<String> permissions;

    /**
     * 用户信息
     */
    private SysUser user;
}
