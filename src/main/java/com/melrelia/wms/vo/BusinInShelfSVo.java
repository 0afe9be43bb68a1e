/*
 * Extends BusinInShelfS with consignor, external-company and organization code and name pairs,
 * without the quantities or detail list of BusinInShelfSForPdaVo.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInShelfS;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Two objects with equal added fields compare equal even when their inherited BusinInShelfS fields
 * differ.
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class BusinInShelfSVo extends BusinInShelfS{
    private static final long serialVersionUID = 1L;
    //货主主代码
    private String bcsConsignorCode;
    //货主名称
    private String bcsConsignorName;
    //外部系统的id
    private String bcpCompanyNo;
    //外部系统的名称
    private String bcpCompanyName;
    //组织代码
    private String sdDeptCode;
    //组织名称
    private String sdDeptName;
}
