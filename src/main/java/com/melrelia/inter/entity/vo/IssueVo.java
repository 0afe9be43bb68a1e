/*
 * Pairs one BusinOutOrderIssueSVO header with a list of BusinOutOrderIssueDVo lines.
 */
package com.melrelia.inter.entity.vo;

import lombok.Data;

import java.util.List;

@Data
public class IssueVo {

    private BusinOutOrderIssueSVO businInOrderS;

    private List<BusinOutOrderIssueDVo> businOutOrderDList;
}
