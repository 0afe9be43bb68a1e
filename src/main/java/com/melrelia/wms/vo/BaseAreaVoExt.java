/*
 * Holder that pairs a list of area views with one system user.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.core.domain.entity.SysUser;

import java.util.List;

import lombok.Data;

@Data
public class BaseAreaVoExt {
    private static final long serialVersionUID = 1L;


    private List<BaseAreaVo> baseAreaVos;

    private SysUser sysUser;
}
