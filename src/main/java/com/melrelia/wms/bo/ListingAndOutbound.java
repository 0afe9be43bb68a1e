package com.melrelia.wms.bo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Description:上架出库BO
 */
@Data
public class ListingAndOutbound {
    /*库道*/
    private String tunnel;
    /*上架人员*/
    private String shelf;
    /*拣货人员*/
    private String pick;
    /*上架量*/
    private BigDecimal shelfQty;
    /*出库量*/
    private BigDecimal pickQty;
}
