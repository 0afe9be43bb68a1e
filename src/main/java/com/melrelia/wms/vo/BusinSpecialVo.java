/*
 * Special-business permission row extended with the user's login name, nickname and mnemonic,
 * compared together with the inherited fields.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinSpecial;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 人员特殊业务权限
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinSpecialVo extends BusinSpecial {

    private static final long serialVersionUID = 1L;

    private String userName;

    private String nickName;

    private String mnemonic;
}
