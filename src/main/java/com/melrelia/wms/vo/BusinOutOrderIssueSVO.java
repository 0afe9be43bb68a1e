/*
 * Adds buyer, arrival mode and arrival date to an outbound order header.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.wms.domain.BusinOutOrderS;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;

@EqualsAndHashCode(callSuper = false)
@Data
@ToString
public class BusinOutOrderIssueSVO extends BusinOutOrderS {

    private String userBuyer;
    private String arrivalMode;
    /**
     * Jackson converts arrivalDate as year-month-day text in GMT+8, so any time of day is dropped.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date arrivalDate;

}
