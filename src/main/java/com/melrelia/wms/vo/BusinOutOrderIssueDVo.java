/*
 * Adds package quantity, batch number, material, drawing number and required quantity to a pick
 * detail row. Each field is marked exist = false, so MyBatis-Plus maps none of them to a table
 * column.
 */
package com.melrelia.wms.vo;

import com.baomidou.mybatisplus.annotation.TableField;
import com.melrelia.wms.domain.BusinOutPickD;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * With callSuper = false, equals compares only the five fields declared here and ignores inherited
 * ones.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
@Accessors(chain = false)
public class BusinOutOrderIssueDVo extends BusinOutPickD {

    /**
     * 件装量
     */
    @TableField(exist = false)
    private Long packageQty;
    /**
     * 批次号
     */
    @TableField(exist = false)
    private String batchNo;
    /**
     * 物料
     */
    @TableField(exist = false)
    private String goodNo;
    /**
     * 图号
     */
    @TableField(exist = false)
    private String figureNumber;
    /**
     * 需求数量
     */
    @TableField(exist = false)
    private String goodNum;


}
