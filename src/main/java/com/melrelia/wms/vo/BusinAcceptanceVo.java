/*
 * Acceptance arrangement row extended with the user's login name, nickname and mnemonic, and with
 * its acceptance types held as a list; equals and hashCode include the inherited entity fields.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinAcceptance;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 人员验收安排
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinAcceptanceVo extends BusinAcceptance {

    private static final long serialVersionUID = 1L;

    private String userName;

    private String nickName;

    private String mnemonic;

    /**
     * 验收类型，由逗号分隔的 acceptanceType 拆成的列表
     */
    private List<String> acceptanceTypeList;
}
