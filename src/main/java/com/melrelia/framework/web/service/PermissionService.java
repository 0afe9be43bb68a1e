/*
 * Answers @PreAuthorize expressions through the bean name "ss". A permission is granted when the
 * current login user's set holds either the wildcard or the trimmed permission string.
 */
package com.melrelia.framework.web.service;

import com.melrelia.common.core.domain.model.LoginUser;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;

import java.util.Set;

import org.springframework.stereotype.Service;

/**
 * 权限校验, used as @PreAuthorize("@ss.hasPermi('wms:goods:list')")
 */
@Service("ss")
public class PermissionService {

    /**
     * 当前登录用户是否具备该权限 (the administrator holds all)
     */
    public boolean hasPermi(String permission) {
        // An empty permission, or a missing user or permission set, denies the check rather than
        // throwing.
        if (StringUtils.isEmpty(permission)) {
            return false;
        }
        LoginUser loginUser = SecurityUtils.getLoginUser();
        if (loginUser == null || loginUser.getPermissions() == null) {
            return false;
        }
        Set<String> permissions = loginUser.getPermissions();
        // For example, "wms:goods:list " is trimmed before lookup. An administrator's set from
        // SysLoginService holds only "*:*:*", which grants everything.
        return permissions.contains(SysLoginService.ALL_PERMISSION) || permissions.contains(permission.trim());
    }
}
