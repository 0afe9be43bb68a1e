/*
 * Looks up a single menu by its id.
 */
package com.melrelia.system.service;

import com.melrelia.common.core.domain.entity.SysMenu;

/**
 * 菜单 业务层
 */
public interface ISysMenuService {

    SysMenu selectMenuById(Long menuId);
}
