/*
 * Role row of sys_role holding only its id and name, with chained setters.
 */
package com.melrelia.common.core.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 角色表 sys_role
 */
@Data
@Accessors(chain = true)
@TableName(value = "sys_role")
public class SysRole implements Serializable {
    /**
     * Key column role_id, generated by the database on insert.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 角色ID
     */
    @TableId(value = "role_id", type = IdType.AUTO)
    private Long roleId;

    /**
     * 角色名称
     */
    private String roleName;
}
