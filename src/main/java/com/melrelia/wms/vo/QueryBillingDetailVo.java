/*
 * Holds one row of a billing-acceptance detail query: order, goods, batch, storage, receiving and
 * acceptance data, as a Lombok bean that Jackson serializes and that the project's Excel
 * annotation labels for export. Each date field pairs a JsonFormat pattern pinned to GMT+8, so
 * JSON output does not follow the server's time zone, with a matching Excel dateFormat. goodNum,
 * figureNumber and the numeric billingStatus carry no Excel annotation, while billingStatusLabel
 * holds the text form of the acceptance status under the "验收状态" header.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok's Data generates getters, setters, equals, hashCode and toString over every field, and a
 * no-argument constructor since no field is final. Any field added here joins equality and the
 * JSON output at once, and it needs its own Excel annotation to carry an export header. isMerge is
 * an Integer, so it may be null as well as the 0 or 1 named in its header.
 */
@Data
public class QueryBillingDetailVo {

    /**
     * 订单编号
     */
    @Excel(name = "订单编号")
    private String orderNo;

    /**
     * 商品编号
     */
    @Excel(name = "产品编号")
    private String goodNo;

    /**
     * 商品名
     */
    @Excel(name = "商品名")
    private String goodName;

    /**
     * 商品类型编号
     */
    private String goodNum;

    /**
     * 商品规格
     */
    @Excel(name = "规格")
    private String specifications;

    /**
     * 型号
     */
    private String figureNumber;

    /**
     * 批号
     */
    @Excel(name = "批号")
    private String batchNo;

    /**
     * 创建人
     */
    @Excel(name = "创建人")
    private String createBy;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "创建时间", dateFormat = "yyy-MM-dd HH:mm:ss")
    private Date createTime;

    /**
     * 下单时间
     */
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "订单日期", dateFormat = "yyy-MM-dd HH:mm:ss")
    private Date orderDate;


    /**
     * 数量
     */
    @Excel(name = "数量")
    private BigDecimal qty;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "生产日期", dateFormat = "yyy-MM-dd HH:mm:ss")
    private Date productionDate;

    /**
     * 过期日期
     */
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "有效期至", dateFormat = "yyy-MM-dd HH:mm:ss")
    private Date expiredDate;

    /**
     * 容器编号
     */
    @Excel(name = "容器编号")
    private String containerId;

    /**
     * 是否合托
     */
    @Excel(name = "是否合托 0-不合托 1-合托")
    private Integer isMerge;

    /**
     * 合托托盘号
     */
    @Excel(name = "合托托盘号")
    private String mergeBox;

    /**
     * 项目号
     */
    @Excel(name = "项目号")
    private String projectNo;


    /**
     * 物料重量
     */
    @Excel(name = "物料重量")
    private BigDecimal deputyQty;

    /**
     * 验收状态
     */
    private BigDecimal billingStatus;

    /**
     * 验收人
     */
    @Excel(name = "验收人")
    private String billingUser;


    /**
     * 库别名称
     */
    @Excel(name = "库别名称")
    private String storageName;

    /**
     * 源单号(关联单号)
     */
    @Excel(name = "源单号")
    private String sourceOrderNo;

    /**
     * 验收状态
     */
    @Excel(name = "验收状态")
    private String billingStatusLabel;

    /**
     * 商品对应单位
     */
    @Excel(name = "单位")
    private String unit;

    /**
     * 验收时间
     */
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "验收时间", dateFormat = "yyy-MM-dd HH:mm:ss")
    private Date billingDate;


    /**
     * 收货员
     */
    @Excel(name = "收货员")
    private String receivingUser;


    /**
     * 收货时间
     */
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "收货时间", dateFormat = "yyy-MM-dd HH:mm:ss")
    private Date receivingDate;

}
