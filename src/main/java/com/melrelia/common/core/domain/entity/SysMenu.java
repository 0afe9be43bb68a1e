/*
 * Menu row of sys_menu holding only its id and name, with chained setters.
 */
package com.melrelia.common.core.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 菜单权限表 sys_menu
 */
@Data
@Accessors(chain = true)
@TableName(value = "sys_menu")
public class SysMenu implements Serializable {
    /**
     * Key column menu_id, generated by the database on insert.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 菜单ID
     */
    @TableId(value = "menu_id", type = IdType.AUTO)
    private Long menuId;

    /**
     * 菜单名称
     */
    private String menuName;
}
