/*
 * Carries an edited acceptance rule: the primary key, staff id, comma-separated acceptance types
 * and a note. No field is validated.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 验收规则编辑传参对象
 */
@Data
public class BusinAcceptanceEditBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 职员id
     */
    private Long userId;

    /**
     * 验收类型（多个以逗号分隔）
     */
    private String acceptanceType;

    /**
     * 备注
     */
    private String note;
}
