package com.melrelia.common.utils;

import com.melrelia.common.core.domain.model.LoginUser;
import com.melrelia.common.utils.spring.SpringUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.core.env.Environment;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 安全服务工具类: reads the login user that the token filter put into the security context.
 * Without one (outside-system calls, scheduled jobs) the user fields are null and the branch is
 * the default branch of the settings (wms.branch-id).
 */
public class SecurityUtils {

    /**
     * 超级管理员的用户ID
     */
    private static final long ADMIN_USER_ID = 1L;

    /**
     * 获取登录用户, null when the request carries no valid token
     */
    public static LoginUser getLoginUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // An unauthenticated request may carry an anonymous principal that is a plain String, so
        // the type is checked before casting.
        if (authentication != null && authentication.getPrincipal() instanceof LoginUser) {
            return (LoginUser) authentication.getPrincipal();
        }
        return null;
    }

    public static Long getUserId() {
        LoginUser loginUser = getLoginUser();
        return loginUser == null ? null : loginUser.getUserId();
    }

    public static String getUsername() {
        LoginUser loginUser = getLoginUser();
        return loginUser == null || loginUser.getUser() == null ? null : loginUser.getUser().getUserName();
    }

    public static String getNickName() {
        LoginUser loginUser = getLoginUser();
        return loginUser == null || loginUser.getUser() == null ? null : loginUser.getUser().getNickName();
    }

    public static String getUserMnemonic() {
        LoginUser loginUser = getLoginUser();
        return loginUser == null || loginUser.getUser() == null ? null : loginUser.getUser().getMnemonic();
    }

    /**
     * 当前登录的仓库ID; without a login user, the default branch of the settings
     */
    public static Long getCurrentBranchId() {
        LoginUser loginUser = getLoginUser();
        if (loginUser != null && loginUser.getBranchId() != null) {
            return loginUser.getBranchId();
        }
        // Also used when the logged-in user has no branch. The result is null when wms.branch-id
        // is not set.
        return SpringUtils.getBean(Environment.class).getProperty("wms.branch-id", Long.class);
    }

    /**
     * 用户可进入的仓库ID
     */
    public static List<Long> getBranchIds() {
        LoginUser loginUser = getLoginUser();
        // Without a user this gives a new empty list. Otherwise it gives the session's own list,
        // so changing it changes the login user.
        return loginUser == null || loginUser.getBranchIds() == null ? new ArrayList<>() : loginUser.getBranchIds();
    }

    /**
     * 是否为管理员
     */
    public static boolean isAdmin(Long userId) {
        // Only user 1 is administrator; a null id never is.
        return userId != null && ADMIN_USER_ID == userId;
    }
}
