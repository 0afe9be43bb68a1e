/*
 * Holds one row of the radio-frequency (射频) shelving list, pairing the receiving record id and its
 * detail id with the product, batch, quantity and location data needed for put-away. Bean
 * validation rejects the row when either id is null.
 */
package com.melrelia.wms.vo.pda;

import com.melrelia.common.annotation.Excel;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 用于上架射频查询上架列表
 */
@Data
public class BusinInShelfDetailRFVo implements Serializable {

    @Excel(name = "状态")
    //状态
    private Integer state;
    //商品名称
    private String productName;
    //商品图号
    private String bgClassify;
    //商品型号
    private String bgSpecifications;
    //订单单位
    private String bpUnit;
    //总数量
    private BigDecimal caseQty;
    @Excel(name = "批号")
    private String batchNo;
    //库区名称
    private String blLocationName;
    //收货表BL_R主键id
    @NotNull(message = "收货id不得为空")
    private Long id;
    //实际库位编码
    private String actualLocationCode;
    //收货表BL_D主键id
    @NotNull(message = "明细id不得为空")
    private Long did;
}
