/*
 * Holds per-area pick and count figures for the handheld replenishment view.
 */
package com.melrelia.wms.vo.pda;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * Setters return this, so calls can be chained.
 */
@Data
@Accessors(chain = true)
public class PdaBusinReplenishVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    /**区域Code*/
    private String areaCode;
    /**待拣数量 */
    private Integer WaitPickNumber;

    /**初始盘点数量 */
    private Integer initNumber;
}
