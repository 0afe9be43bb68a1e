/*
 * Maps a row of busin_out_wave, linking a wave code to an order number with owner, wave time,
 * creator, status and warehouse. It has no audit columns, so waveDate is the only timestamp and
 * nothing here fills it.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 出库波次
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_out_wave")
public class BusinOutWave implements Serializable {

    /**
     * Pinned serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key by MyBatis-Plus naming.
     */
    private Long id;

    /**
     * 波次号
     */
    private String waveCode;

    /**
     * 单号
     */
    private String orderNo;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 波次时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date waveDate;

    /**
     * 波次创建人
     */
    private String waveUser;

    /**
     * 波次状态
     */
    private String waveStatus;

    /**
     * 仓库ID
     */
    private Long branchId;
}
