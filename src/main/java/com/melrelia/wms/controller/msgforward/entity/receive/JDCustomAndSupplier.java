package com.melrelia.wms.controller.msgforward.entity.receive;

import java.io.Serializable;

import lombok.Data;

/**
 * 金蝶下传的客户或供应商
 */
@Data
public class JDCustomAndSupplier implements Serializable {

    /**
     * 名称
     */
    private String name;

    /**
     * 编码
     */
    private String number;

    /**
     * 地址
     */
    private String address;

    /**
     * 金蝶内码
     */
    private String fid;
}
