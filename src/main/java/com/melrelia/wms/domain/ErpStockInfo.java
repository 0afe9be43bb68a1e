/*
 * Row of the erp_stock_info table with a product's name, code, batch, classification and
 * specification, all as text. It has no quantity and no audit fields.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 金蝶即时库存中间表（每次查询先清空再整批写入）
 */
@Data
@Accessors(chain = true)
@TableName(value = "erp_stock_info")
public class ErpStockInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String productName;

    private String productCode;

    private String batch;

    private String classify;

    private String specifications;
}
