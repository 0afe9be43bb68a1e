/*
 * Attaches a BaseConsignor list to the inherited BaseBranch fields, forming one branch node.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.core.domain.entity.BaseBranch;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

@Data
@Accessors(chain = true)
public class BranchTree extends BaseBranch {
    private static final long serialVersionUID = 1L;

    private List<BaseConsignor> baseConsignors;

}
