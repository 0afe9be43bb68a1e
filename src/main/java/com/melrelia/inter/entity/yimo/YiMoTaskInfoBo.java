/*
 * Serializable holder for take-side and put-side exit, shelf, machine number and angle values,
 * plus status codes and a barcode.
 */
package com.melrelia.inter.entity.yimo;

import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field; all fields are
 * boxed types, so unset ones read as null rather than zero.
 */
@Data
public class YiMoTaskInfoBo implements Serializable {

    private Integer ask;

    private Integer type;

    /**
     * 取件出口
     */
    private Integer takenum;

    /**
     * 取出货架？
     */
    private Integer takeShelf;

    /**
     * 放件出口
     */
    private Integer putnum;

    private Integer putShelf;

    private Integer takeMachineNum;

    private Integer putMachineNum;

    private Integer takeMachineAngle;

    private Integer putMachineAngle;

    /**
     * 取件完成类型 :0 进行中 1 取到订单 2 未取到订单
     */
    private Integer finish;

    /**
     * 放件情况 :0 进行中 1 放好, 2未放好, 3未放,开门
     */
    private Integer over;

    private String barcode;
}
