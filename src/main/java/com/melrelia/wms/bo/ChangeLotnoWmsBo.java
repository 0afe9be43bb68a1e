package com.melrelia.wms.bo;

import java.math.BigDecimal;
import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * @Description 改商品的属性传输到wms
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ChangeLotnoWmsBo {

    /**
     * Lombok generates accessors, equals, hashCode and toString from every field, so adding a
     * field changes equality and the printed form.
     */
    private Long consignorId;//货主id
    private Long branchId;//仓库id
    private String batchNo;//批号
    private String productCode;//商品代码
    private Date productionDate;//生产日期
    private Date expiredDate;//过期日期
    private String state;// 质量状态code
    private BigDecimal qty;//变动数量
    private BigDecimal onlockInQuantity;//锁定入库数量
    private BigDecimal onlockOutQuantity;//锁定出库数量
    private String returnBackLotno;	//原批号
    private String flag;	//操作标识
}
