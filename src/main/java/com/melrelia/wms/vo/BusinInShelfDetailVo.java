package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInShelfD;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates accessors, equals and hashCode for these added fields only; inherited fields
 * stay out of equals unless callSuper is set, so two rows differing only in base columns compare
 * equal.
 */
@Data
public class BusinInShelfDetailVo extends BusinInShelfD {
    private static final long serialVersionUID = 1L;

    private String bgGoodNo; //商品编码

    private String containerCode; //容器编码

    private String storageName; //存储类型

    private String locationName;//上架库位

    private String actualLocationName; //上架实库位

    private String bgGoodName;//商品名称
    private String bgSpecifications;//商品规格
    private String bgStorageConditions;//储藏条件
    private String bgStorageClassify;//存储分类
    private String bgClassify;//所属分类
    private String bpFactory;//生产厂家
    private String bpWaster;//生产洗件厂家
    private String bpPackageNo; //包装编码
    private BigDecimal bpPackageQty; //层转箱率
    private String bpUnit; //包装单位
    private String blLocationName;//商品存储库位

    private String baAreaCode;//商品存储区域
    private String baAreaName; //商品存储区域名称

   /**
    * Nested shelf header, kept as one object per detail row rather than flattened into fields.
    */
   private BusinInShelfSVo businInShelfSVo; //上架信息表

}
