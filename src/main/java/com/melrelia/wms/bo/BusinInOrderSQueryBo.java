package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * <p>
 * 业务单据入库查询条件
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInOrderSQueryBo extends BaseEntity {

    /**
     * 分页
     */
    private Integer pageSize;

    /**
     * 分页
     */
    private Integer pageNum;

    /**
     * 排序字段
     */
    private String orderByColumn;
    /***
     * 是否升序
     */
    private String isAsc;

    /***
     * 是否整单
     */
    private String isWholeOrder;

    /**
     * 仓库id
     */
    private Long branchId;

    /**
     * 开始日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date startDate;

    /**
     * 结束日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date endDate;
    /**
     * 货品助记符
     */
    private String goodsMnemonic;
    /**
     * 货主助记符
     */
    private String companyMnemonic;
    /**
     * 货品编号
     */
    private String goodsNo;
    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 关联单号
     */
    private String sourceOrderNo;

    /**
     * 货主id
     */
    private Long consignorId;


    /**
     * 货主编码
     */
    private String consignorCde;

    /**
     * 公司编号
     */
    private String bcpCompanyNo;

    /**
     * 项目编号
     */
    private String projectNo;

    /**
     * 扩展字段5
     */
    private String extend5;

    /**
     * 存储id
     */
    private String storageId;



}
