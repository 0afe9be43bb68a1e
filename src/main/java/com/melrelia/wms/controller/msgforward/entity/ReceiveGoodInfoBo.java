/*
 * Carries one product's codes, name, specification, category and unit identifiers; Lombok's @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.melrelia.wms.controller.msgforward.entity;

import lombok.Data;

@Data
public class ReceiveGoodInfoBo {
    // 商品编码
    private String goodNo;
    // 商品名称
    private String goodName;
    // 规格
    private String specifications;
    // 助记码
    private String mnemonic;
    // 分类
    private String classify;
    // 物料内码
    private String fmaterialid;
    // 库存单位
    private String FStoreUnitID;
    // 基本单位
    private String FBaseUnitId;
}
