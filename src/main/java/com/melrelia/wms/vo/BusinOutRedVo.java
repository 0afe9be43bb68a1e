/*
 * Allocation result view type that inherits every field and adds none.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinOutRed;
import lombok.Data;

/**
 * 分配结果Vo类
 */
@Data
public class BusinOutRedVo extends BusinOutRed
{
    private static final long serialVersionUID = 1L;

}
