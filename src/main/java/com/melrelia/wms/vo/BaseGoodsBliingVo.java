/*
 * Plain holder for a goods item's identity, names, packaging values and batch list, with
 * accessors, equals and hashCode generated by Lombok.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.SysBatch;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class BaseGoodsBliingVo {
    /**
     * When unset, the primitive id reads 0 but bid reads null.
     */
    private int id;
    private Long bid;
    /*商品编号*/
    private String goodNo;
    /*商品名称*/
    private String goodName;
    /*商品规格*/
    private String waster;
    /*箱规*/
    private BigDecimal packageQty;
    /*规格*/
    private String specifications;
    private String isDel;

    private List<SysBatch> sysBatchList;

}
