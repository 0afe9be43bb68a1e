/*
 * Dictionary type value with key, display name and type code. It has no @Accessors, so its setters
 * return void and cannot be chained.
 */
package com.melrelia.wms.domain;

import lombok.Data;

import java.io.Serializable;

/**
 * 字典类型（SysDictTypesMapper.selectSysDictTypes 从 sys_dict_type 读取）
 */
@Data
public class SysDictTypes implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 字典主键
     */
    private Long dictId;

    /**
     * 字典名称
     */
    private String dictName;

    /**
     * 字典类型
     */
    private String dictType;
}
