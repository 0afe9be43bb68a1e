/*
 * Read-only access to dictionary type rows. It does not extend BaseMapper, so selectSysDictTypes
 * is its only operation.
 */
package com.melrelia.wms.mapper;

import com.melrelia.wms.domain.SysDictTypes;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SysDictTypesMapper {

    List<SysDictTypes> selectSysDictTypes();

}
