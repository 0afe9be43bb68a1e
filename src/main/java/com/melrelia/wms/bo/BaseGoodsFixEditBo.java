/*
 * Pairs a goods id with a nested package object whose size, weight and barcode values update that
 * goods.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 按包装信息修改商品尺寸、重量等资料的传参对象
 */
@Data
public class BaseGoodsFixEditBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 商品ID
     */
    private Long id;

    /**
     * 包装信息（长、宽、高、重量、条码、标准托盘数量）
     */
    private BasePackageAddBo basePackageAddBo;
}
