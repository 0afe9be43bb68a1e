/*
 * Query parameters for case-and-piece pick tasks; only userId is validated as non-null, and the
 * other fields are left unchecked.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PickCasePieceTaskV2Bo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String pickOrderId;
    @NotNull(message = "工号不得为空")
    private Long userId;
    /**
     * Jackson reads and writes this field as yyyy-MM-dd in GMT+8, so a parsed Date is midnight at
     * that offset, not midnight on the server's clock.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderStartDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderEndDate;
    private String shopna;
    private String caname;
    private String isInvoice;
    private String taskType;
    private Long branchId;
}
