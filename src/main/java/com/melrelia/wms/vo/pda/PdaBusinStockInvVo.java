/*
 * Reports one stocktaking order's progress as total versus finished counts, together with the
 * counting user.
 */
package com.melrelia.wms.vo.pda;

import lombok.Data;

@Data
public class PdaBusinStockInvVo{

    /**
     * The class does not implement Serializable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 盘点单号
     */
    private String invOrderNo;

    /**
     * 总盘点数量
     */
    private Integer totalNumber;

    /**
     * 完成盘点数量
     */
    private Integer finishNumber;

    /**
     * 盘点人
     */
    private String invUser;

    private String id;

}
