/*
 * Branch (warehouse) row of base_branch, with chained setters.
 */
package com.melrelia.common.core.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 仓库 base_branch
 */
@Data
@Accessors(chain = true)
@TableName(value = "base_branch")
public class BaseBranch implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Generated by the database on insert. It is null before insert.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * 仓库编码
     */
    private String branchCode;

    /**
     * 仓库名称
     */
    private String branchName;
}
