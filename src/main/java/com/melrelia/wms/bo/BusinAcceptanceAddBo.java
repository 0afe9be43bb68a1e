/*
 * Carries a new acceptance rule: the staff id, the acceptance types as one comma-separated string,
 * and a note. No field is validated.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 验收规则新增传参对象
 */
@Data
public class BusinAcceptanceAddBo implements Serializable {

    private static final long serialVersionUID = 1L;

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
