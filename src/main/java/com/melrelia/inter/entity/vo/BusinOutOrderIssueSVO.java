/*
 * Extends BusinOutOrderS with salesperson, transport mode and expected arrival date, where Lombok
 * equality includes the parent's fields and Jackson formats the date as yyyy-MM-dd in GMT+8.
 */
package com.melrelia.inter.entity.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.wms.domain.BusinOutOrderS;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutOrderIssueSVO extends BusinOutOrderS {

    /**
     * 业务员
     */
    private String userBuyer;


    /**
     * 运输方式
     */
    private String arrivalMode;


    /**
     * 预计到货日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date arrivalDate;


}
