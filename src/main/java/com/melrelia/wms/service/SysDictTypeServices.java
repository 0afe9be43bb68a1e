/*
 * Declares one lookup that returns dictionary types as a list of SysDictTypes entries.
 */
package com.melrelia.wms.service;

import com.melrelia.wms.domain.SysDictTypes;

import java.util.List;

/**
 * <p>
 * 字典类型表 服务类
 * </p>
 *
 */
public interface SysDictTypeServices {

    List<SysDictTypes> getAllList();

}
