/*
 * Adds owner, company and quantity fields and a nested goods view to the inherited shelving
 * record, as one data carrier with Lombok-generated accessors.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInShelfS;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok's generated equals and hashCode compare only the fields declared here, not inherited
 * ones, because callSuper is left at its default.
 */
@Data
public class BusinInShelfSDetailForPdaVo extends BusinInShelfS {
    private static final long serialVersionUID = 1L;

    private String bcsConsignorCode; //货主编码

    private String bcsConsignorName; //货主名称

    private String bcpCompanyNo; //统一社会信用代码

    private String bcpCompanyName; //企业部门名称

    private BigDecimal qty; //容器内存放商品的数量

    private BigDecimal ableQty; //可用数量

    private BusinInShelfDVo businInShelfDVo; //上架商品信息
}
