/*
 * Area view that carries its whole BaseStorage object, not just the storage code.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseArea;
import com.melrelia.wms.domain.BaseStorage;

import lombok.Data;

/**
 * 库区查询相关实体类
 *
 */
@Data
public class BaseAreaVo extends BaseArea {

    private static final long serialVersionUID = 1L;
    private BaseStorage baseStorage;

}
