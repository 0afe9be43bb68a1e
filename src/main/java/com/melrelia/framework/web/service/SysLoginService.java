/*
 * Authenticates a login. It tries the password against every user row with that name, picks the
 * row to log in, and checks its status and the chosen branch, throwing ServiceException on any
 * failure. It then builds a LoginUser carrying the branch, the permitted branches, the roles and
 * the permissions, and passes it to TokenService, which stores it and returns the token.
 * Permissions are the wildcard for the administrator, otherwise the user's menu permission
 * strings; PermissionService later checks against this set.
 */
package com.melrelia.framework.web.service;

import com.melrelia.common.core.domain.entity.SysUser;
import com.melrelia.common.core.domain.model.LoginUser;
import com.melrelia.common.exception.ServiceException;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.system.mapper.SysUserMapper;
import com.melrelia.system.service.IBaseBranchService;
import com.melrelia.system.service.ISysUserService;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

/**
 * 登录校验方法
 */
@Component
public class SysLoginService {
    /**
     * 所有权限标识 (the administrator's)
     */
    public static final String ALL_PERMISSION = "*:*:*";

    @Autowired
    private ISysUserService userService;

    @Autowired
    private SysUserMapper userMapper;

    @Autowired
    private IBaseBranchService baseBranchService;

    @Autowired
    private TokenService tokenService;

    @Autowired
    private PasswordEncoder passwordEncoder;

    /**
     * 登录验证: checks the user name, the BCrypt password and the branch, stores the login user
     * and returns its token; a failure throws ServiceException with the reason. code and uuid
     * (captcha) are not checked, as no captcha is issued.
     *
     * @param branchId 登录的仓库, one the user may enter (the administrator may enter every branch)
     * @param isPda    是否PDA登录
     * @return 令牌
     */
    public String login(String username, String password, String code, String uuid, Long branchId, boolean isPda) {
        // Several rows may share a name, so each is tried. A null name matches nobody and ends in
        // the "用户不存在/密码错误" error.
        List<SysUser> users = username == null ? Collections.emptyList() : userService.selectUserByUserName(username);
        SysUser user = null;
        for (SysUser u : users) {
            if (password == null || u.getPassword() == null || !passwordEncoder.matches(password, u.getPassword())) {
                continue;
            }
            // The first row whose password matches is kept as a fallback. Its disabled state or
            // missing branch access then produces a specific error below, not "not found".
            if (user == null) {
                user = u;
            }
            // A matching row that is enabled ("0") and may enter branchId wins at once. For
            // example, take two "wang" rows with the same password, the disabled one listed first
            // and the enabled one with access to branch 3. Branch 3 logs in as the enabled row.
            // Branch 5 keeps the disabled row and fails as 已停用.
            if ("0".equals(u.getStatus()) && (SecurityUtils.isAdmin(u.getUserId())
                    || userMapper.selectBranchIdsByUserId(u.getUserId()).contains(branchId))) {
                user = u;
                break;
            }
        }
        if (user == null) {
            throw new ServiceException("用户不存在/密码错误");
        }
        if (!"0".equals(user.getStatus())) {
            throw new ServiceException("对不起，您的账号：" + username + " 已停用");
        }
        // These branch checks run only once the credentials are right. Both null and 0 count as no
        // branch chosen.
        if (branchId == null || branchId == 0L) {
            throw new ServiceException("请选择仓库");
        }
        if (baseBranchService.getById(branchId) == null) {
            throw new ServiceException("仓库不存在");
        }
        // The chosen user's branch ids are read again here and kept on the LoginUser.
        List<Long> branchIds = userMapper.selectBranchIdsByUserId(user.getUserId());
        boolean admin = SecurityUtils.isAdmin(user.getUserId());
        // The administrator may enter any branch that exists.
        if (!admin && !branchIds.contains(branchId)) {
            throw new ServiceException("没有该仓库的权限");
        }
        // The password hash is cleared before the user is stored in Redis inside the LoginUser.
        user.setPassword(null);
        user.setRoles(userMapper.selectRolesByUserId(user.getUserId()));

        LoginUser loginUser = new LoginUser();
        loginUser.setUserId(user.getUserId());
        loginUser.setBranchId(branchId);
        loginUser.setBranchIds(branchIds);
        loginUser.setPermissions(permissions(user.getUserId(), admin));
        loginUser.setUser(user);
        return tokenService.createToken(loginUser);
    }

    /**
     * Menu permission strings may each hold several comma-separated entries. For example,
     * "wms:goods:list, wms:goods:add" gives two entries. Blank entries are dropped and duplicates
     * collapse in the set.
     */
    private Set<String> permissions(Long userId, boolean admin) {
        if (admin) {
            return Collections.singleton(ALL_PERMISSION);
        }
        Set<String> perms = new HashSet<>();
        for (String perm : userMapper.selectMenuPermsByUserId(userId)) {
            for (String p : perm.split(",")) {
                if (!p.trim().isEmpty()) {
                    perms.add(p.trim());
                }
            }
        }
        return perms;
    }
}
