package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BaseCheckPlatformQueryBo;
import com.melrelia.wms.domain.BaseCheckPlatform;
import com.melrelia.wms.vo.BaseCheckPlatformVo;

import java.util.List;

/**
 * @Description baseCheckPlatformMapper
 */
public interface BaseCheckPlatformMapper extends BaseMapper<BaseCheckPlatform> {

    /**
     * 检验台
     * @param baseCheckPlatformQueryListBo
     * @return
     */
    List<BaseCheckPlatformVo> queryCheckPlatformlList(BaseCheckPlatformQueryBo baseCheckPlatformQueryListBo);

}
