/*
 * Carries one BusinInShelfS record plus consignor and external-company fields, the expected and
 * accepted quantities, and its BusinInShelfDVo detail rows in a single object.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInShelfS;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lombok adds getters, setters and toString; callSuper=false makes equals and hashCode use only
 * the fields declared here, so inherited BusinInShelfS values are ignored.
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class BusinInShelfSForPdaVo extends BusinInShelfS{
    private static final long serialVersionUID = 1L;
    //货主主代码
    private String bcsConsignorCode;
    //货主名称
    private String bcsConsignorName;
    //图号
    private String figureNumber;
    //外部系统的id
    private String bcpCompanyNo;
    //外部系统的名称
    private String bcpCompanyName;
    //应收数量
    private BigDecimal qty;
    //上架合格数量
    private BigDecimal ableQty;
    //详细列表
    private List<BusinInShelfDVo> businInShelfDVoList;
}
