/*
 * Inbound upload header in interface_in_upload_s. It holds order date, company, department, owner,
 * buyer, arrival mode and date, order type and status, source and upstream order numbers, upload
 * status and transfer count. Detail rows in InterfaceInUploadD share its orderNo. createTime and
 * updateTime carry no fill annotation, so whoever inserts or updates the row sets them.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 入库上传单汇总（上架完成后写入）
 */
@Data
@Accessors(chain = true)
@TableName(value = "interface_in_upload_s")
public class InterfaceInUploadS implements Serializable {

    /**
     * The serial version is fixed, so stored instances stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    @Excel(name = "订单号")
    private String orderNo;

    /**
     * The export pattern keeps only the date, while JSON keeps the time in GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "订单日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date orderDate;

    @Excel(name = "公司编码")
    private String companyCode;

    @Excel(name = "部门")
    private String deptCode;

    @Excel(name = "货主编码")
    private String consignorCode;

    @Excel(name = "采购员")
    private String userBuyer;

    @Excel(name = "到货方式")
    private String arrivalMode;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "到货日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date arrivalDate;

    @Excel(name = "订单类型")
    private String orderType;

    @Excel(name = "订单状态")
    private String orderStatus;

    @Excel(name = "原始单号")
    private String sourceOrderNo;

    @Excel(name = "上游单号")
    private String upperOrderNo;

    /**
     * 上传状态
     */
    @Excel(name = "状态")
    private String status;

    /**
     * 传输次数
     */
    @Excel(name = "次数")
    private Long times;

    /**
     * The branch is a numeric id here, while the detail rows carry a branchCode string.
     */
    private Long branchId;

    private String extend1;

    private String extend2;

    private String extend3;

    private String extend4;

    private String extend5;

    private String createBy;

    /**
     * No fill annotation is present, so the writer sets this value.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
