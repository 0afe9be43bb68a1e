/*
 * Holds one stock-detail row shown when an outbound order is cancelled. It covers the goods, the
 * recommended, stock and actual locations, the batch and its dates, and the planned amounts as
 * total quantity, pieces and cases. It also carries the owner, salesman, factory and area fields.
 * Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.melrelia.wms.vo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class BusinOutCancelOrderVO {

    private static final long serialVersionUID = 1L;
    /**
     * 库存明细id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private  Long id;

    /**
     * 货品编码
     */
    private  String goodNo;

    /**
     * 货品名称
     */
    private  String goodName;

    /**
     * 包装规格
     */
    private BigDecimal packageQty;

    /**
     * 单位
     */
    private  String unit;

    /**
     * 推荐储位
     */
    private  String recommendLocation;

    /**
     * 库存储位
     */
    private  String Location;

    /**
     * 实际储位
     */
    private  Long actualLocationId;

    /**
     * 批号
     */
    private  String batchNo;

    /**
     * 生产日期
     */
    private  Date productionDate;

    /**
     * 过期日期
     */
    private  Date expiredDate;

    /**
     * 计划数量
     */
    private BigDecimal planeQty;

    /**
     * 计划件数数量
     */
    private BigDecimal planePieceQty;

    /**
     * 计划箱数数量
     */
    private BigDecimal planeCaseQty;

    /**
     * 货主编码
     */
    private String consignorCode;

    /**
     * 货主名称
     */
    private  String consignorName;

    /**
     * 用户/业务员
     */
    private  String userSalesman;

    /**
     * 厂商名称
     */
    private  String factory;
    /**
     * 配送商
     */
    private  String waster;

    /**
     * 库区名称
     */
    private  String areaCode;


    /**
     * 库存明细id
     */
    public Long getId() {
        // Returns id as is, with the same behaviour as the getter @Data would generate.
        return id;
    }

}
