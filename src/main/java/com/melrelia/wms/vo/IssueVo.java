/*
 * Pairs one BusinOutOrderIssueSVO with a list of BusinOutOrderIssueDVo entries.
 */
package com.melrelia.wms.vo;

import lombok.Data;

import java.util.List;

@Data
public class IssueVo {
    private BusinOutOrderIssueSVO businInOrderS;

    private List<BusinOutOrderIssueDVo> businOutOrderDList;

}
