package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 库存锁定接口查询Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InterfaceStockLockQueryBo extends BaseEntity {
    /** 单号 */
    private String orderNo;
    /** 行号 */
    private Long lineId;
    /** 货主ID */
    private Long consignorId;
    /** 货品ID */
    private Long goodId;
    /** 批次ID */
    private Long batchId;
    /** 批号 */
    private String batchNo;
    /** 生产日期 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;
    /** 有效期至 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;
    /** 锁定数量 */
    private BigDecimal onlockQty;
    /** 库存状态 */
    private String stockStatus;
    /** 原库存状态 */
    private String sourceStatus;
    /** 原因 */
    private String reason;
    /** 处理意见 */
    private String manageOpinion;
    /** 锁定人 */
    private String onlockUser;
    /** 锁定时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date onlockTime;
    /** 解锁人 */
    private String unlockUser;
    /** 解锁时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date unlockTime;
    /** 单据类型 */
    private String orderType;
    /** 锁定类型 */
    private String lockType;
    /** 容器编码 */
    private String containerCode;
    /** 公司ID */
    private Long branchId;
    /** 扩展字段1 */
    private String extend1;
    /** 扩展字段2 */
    private String extend2;
    /** 扩展字段3 */
    private String extend3;
    /** 扩展字段4 */
    private String extend4;
    /** 扩展字段5 */
    private String extend5;
    /** 上传状态 */
    private String status;
    /** 上传次数 */
    private String times;
}
