/*
 * Looks up one menu record by its id by handing the id straight to the menu mapper's primary-key
 * select.
 */
package com.melrelia.system.service.impl;

import com.melrelia.common.core.domain.entity.SysMenu;
import com.melrelia.system.mapper.SysMenuMapper;
import com.melrelia.system.service.ISysMenuService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 菜单 业务层处理
 */
@Service
public class SysMenuServiceImpl implements ISysMenuService {
    @Autowired
    private SysMenuMapper menuMapper;

    @Override
    public SysMenu selectMenuById(Long menuId) {
        // The mapper's result comes back unchanged, so an id with no row yields null.
        return menuMapper.selectById(menuId);
    }
}
