/*
 * Carries an inbound order header and its detail lines between JSON and Java; Lombok generates
 * accessors, and setters return the instance so calls can chain.
 */
package com.melrelia.wms.controller.msgforward.entity;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 入库订单
 */
@Data
@Accessors(chain = true)
public class BusinInOrderSBo implements Serializable {
    private static final long serialVersionUID = 1L;
    // 经销商id
    private Long companyId;

    /**
     * Bean validation rejects null, empty or blank values; the explicit JSON name keeps the
     * lowercase-f key.
     */
    @NotBlank(message = "fPrdOrg is required")
    @JsonProperty("fPrdOrg")
    private String fPrdOrg;

    private String orderNo;

    /**
     * Parsed and written as year-month-day in GMT+8, dropping the time of day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date orderDate;

    private String userBuyer;

    private String remark;

    List<BusinInOrderDBo> businInOrderDBos;

    private String createBy;

    private String updateBy;

    private String orderType;

    private String projectNo;

    private String fid;

    /**
     * Also read from the lowercase-f JSON key.
     */
    @JsonAlias("fStockerId")
    private String FStockerId;

    @JsonAlias("FStockId")
    private String FStockId;

}
