/*
 * System sequence data access: BaseMapper supplies CRUD, and queryList reads its filters from a
 * SysSeqManaQueryBo.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.SysSeqManaQueryBo;
import com.melrelia.wms.domain.SysSeqMana;
import com.melrelia.wms.vo.SysSeqManaVo;

import java.util.List;

/**
 * 系统序列号Mapper接口
 *
 */
public interface SysSeqManaMapper extends BaseMapper<SysSeqMana> {

    List<SysSeqManaVo> queryList(SysSeqManaQueryBo queryBo);

}
