/*
 * Adds a primary key to the putaway header creation fields; generated equality also compares the
 * inherited fields.
 */
package com.melrelia.wms.bo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 上架汇总编辑传参对象：主键加新增的各字段
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInShelfSEditBo extends BusinInShelfSAddBo {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;
}
