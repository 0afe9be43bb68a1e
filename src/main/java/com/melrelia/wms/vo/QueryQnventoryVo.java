/*
 * Flat inventory row joining product, location, container, batch and quantity data; Lombok @Data
 * generates the getters, setters, equals/hashCode and toString. Each field marked with @Excel
 * names a spreadsheet column, and the two Date fields also carry a Jackson pattern that serializes
 * them in GMT+8 with a time part. Implementing Serializable lets a whole row be serialized at
 * once.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@Data
public class QueryQnventoryVo implements Serializable {

    /**
     * 产品编号
     */
    @Excel(name = "产品编号")
    private String goodNo;

    @Excel(name = "产品名称")
    /**
     * 产品名称
     */
    private String goodName;


    @Excel(name = "货位")
    /**
     * 货位
     */
    private String locationName;


    @Excel(name = "产品规格")
    /**
     * 产品规格
     */
    private String specifications;

    @Excel(name = "批号")
    /**
     * 批号
     */
    private String batchNo;

    /**
     * Held as a String rather than a Date, so no dateFormat or JsonFormat applies and the text
     * that is set is the text that is output.
     */
    @Excel(name = "入库时间")
    /**
     * 入库时间
     */
    private String createTime;

    /**
     * 容器ID
     */
    private String containerId;
    /**
     * 容器编码
     */
    @Excel(name = "容器编码")
    private String containerCode;

    /**
     * 库存数量
     */
    @Excel(name = "库存数量")
    private Integer quantity;

    /**
     * 库存状态
     */
    @Excel(name = "库存状态")
    private String status;

    /**
     * 数量
     */
    private String qty;

    /**
     * 出库已分配数量
     */
    @Excel(name = "出库已分配数量")
    private BigDecimal onlockOutQuantity;

    /**
     * 入库已分配数量
     */
    @Excel(name = "入库已分配数量")
    private BigDecimal onlockInQuantity;

    /**
     * 补货已分配数量
     */
    @Excel(name = "补货已分配数量")
    private BigDecimal onlockReplenishQuantity;

    /**
     * 产品大类
     */
    @Excel(name = "产品大类")
    private String classify;

    private String factory;

    private String waster;

    /**
     * 助记码
     */
    @Excel(name = "助记码")
    private String mnemonic;

    /**
     * 生产日期
     */
    @Excel(name = "生产日期", dateFormat = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;

    /**
     * 有效期至
     */
    @Excel(name = "有效期至", dateFormat = "yyyy-MM-dd")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;

    private String tunnel;

    /**
     * 图号
     */
    @Excel(name = "图号")
    private String figureNumber;

    private String isuse;

    private String goodNum;
}
