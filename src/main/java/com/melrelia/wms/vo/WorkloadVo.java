/*
 * Lombok-generated holder of workload figures, all kept as strings: a base table and column name,
 * a total quantity and count, then count, quantity and name triples per activity.
 */
package com.melrelia.wms.vo;

import lombok.Data;

@Data//此注解为lombok注解，类转为 equals、toString、hashCode、getting/setting方法
public class WorkloadVo {

    //基础字段
    private String tableName ;
    private String columnName ;
    //数量
    private String qty;
    private String count;

    /**
     * Each activity group repeats the Count, Qty, Name pattern; keep it when adding one.
     */
    private String receivingDCount ;
    private String receivingDQty ;
    private String receivingDName ;

    private String shelfDCount ;
    private String shelfDQty ;
    private String shelfDName ;

    private String pickDCount ;
    private String pickDQty ;
    private String pickDName ;

    private String stockInvCount ;
    private String stockInvQty ;
    private String stockInvName ;

    private String moveCount ;
    private String moveQty ;
    private String moveName ;

    private String hwCount ;
    private String hwQty ;
    private String hwName ;
}
