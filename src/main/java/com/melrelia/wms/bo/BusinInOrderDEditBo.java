/*
 * Extends the line-creation object with a primary key; generated equality also compares the
 * inherited fields.
 */
package com.melrelia.wms.bo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 入库通知单行编辑传参对象：主键加新增的各字段
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInOrderDEditBo extends BusinInOrderDAddBo {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;
}
