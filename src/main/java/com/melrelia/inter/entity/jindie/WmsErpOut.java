package com.melrelia.inter.entity.jindie;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class WmsErpOut implements Serializable {

    /**
     * Changing this breaks deserialization of instances serialized with the current value.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 订单类型
     */
    private String btype;

    /**
     * 订单号
     */
    private String billno;

    /**
     * 批次
     */
    private String batch;

    /**
     * 物料编码
     */
    private String matno;

    /**
     * 客户
     */
    private String customer;

    /**
     * 日期
     */
    private Date outdate;

    /**
     * 总量Kg
     */
    private Integer weight;

    /**
     * 公箱
     */
    private Integer quant1;

    /**
     * 母箱
     */
    private Integer quant2;

    /**
     * 栈板
     */
    private Integer quant3;

    /**
     * 处理状态 0:未处理 2:处理成功 1:前置排斥 3:后置排斥 4:处理失败
     */
    private String status;

    /**
     * 中间表处理状态 0:未处理 1:已处理 2:处理失败
     */
    private String actionStatus;

    /**
     * 操作员
     */
    private String operator;

    /**
     * 备注
     */
    private String remark;

    /**
     * 品名描述
     */
    private String pname;

    /**
     * 物料批次描述
     */
    private String mname;

    /**
     * 产品系列
     */
    private String series;

    /**
     * 产品价格
     */
    private Integer pid;

}
