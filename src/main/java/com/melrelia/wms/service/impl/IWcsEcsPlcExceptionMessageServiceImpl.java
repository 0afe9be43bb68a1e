/*
 * Returns a page of exception messages recorded for PLCs, optionally narrowed to PLC names that
 * start with the given text, by passing a MyBatis-Plus page and an entity condition to a custom
 * mapper query.
 */
package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrelia.wms.domain.WcsEcsPlcExceptionMessage;
import com.melrelia.wms.mapper.WcsEcsPlcExceptionMessageMapper;
import com.melrelia.wms.service.IWcsEcsPlcExceptionMessageService;
import com.melrelia.wms.vo.WcsEcsPlcExceptionMessageVo;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * wms连接wcs异常警告 service接口实现
 */
@Service
public class IWcsEcsPlcExceptionMessageServiceImpl implements IWcsEcsPlcExceptionMessageService {

    private static final Logger log = LoggerFactory.getLogger(IWcsEcsPlcExceptionMessageServiceImpl.class);

    @Resource
    private WcsEcsPlcExceptionMessageMapper wcsEcsPlcExceptionMessageMapper;

    @Override
    public IPage<WcsEcsPlcExceptionMessageVo> getPlcWarningPage(Page<WcsEcsPlcExceptionMessageVo> warnVoPage, String plcName) {
        // likeRight puts the wildcard on the right: plcName "L1" becomes LIKE 'L1%', which matches
        // "L1-A" but not "XL1". A blank name adds no condition, so every message is paged.
        LambdaQueryWrapper<WcsEcsPlcExceptionMessage> queryWrapper = new LambdaQueryWrapper<WcsEcsPlcExceptionMessage>()
                .likeRight(StringUtils.isNotBlank(plcName), WcsEcsPlcExceptionMessage::getPlcName, plcName);
        // The page object carries the requested page number and size into the mapper query, which
        // returns the matching records as a page.
        return wcsEcsPlcExceptionMessageMapper.listPage(warnVoPage, queryWrapper);
    }

}
