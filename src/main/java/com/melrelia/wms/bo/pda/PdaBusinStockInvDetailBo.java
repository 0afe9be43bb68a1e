package com.melrelia.wms.bo.pda;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 盘点绑定货位
 */
@Data
public class PdaBusinStockInvDetailBo {

    /**
     * 起始巷道
     */
    @NotBlank(message = "开始巷道不得为空")
    private String startTunnel;
    /**
     * 结束巷道
     */
    @NotBlank(message = "结束巷道不得为空")
    private String endTunnel;
    /**
     * 排序
     */
    @NotNull(message = "顺序不得为空")
    @Min(0)
    @Max(1)
    private Integer orderBy;

    /**盘点单号*/
    @NotBlank(message = "盘点单号不得为空")
    private String invOrderNo;
}
