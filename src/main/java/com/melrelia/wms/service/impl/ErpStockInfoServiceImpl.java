/*
 * Spring bean implementing the ErpStockInfo service, with all persistence behaviour inherited from
 * MyBatis-Plus ServiceImpl over ErpStockInfoMapper.
 */
package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.wms.domain.ErpStockInfo;
import com.melrelia.wms.mapper.ErpStockInfoMapper;
import com.melrelia.wms.service.IErpStockInfoService;

import org.springframework.stereotype.Service;

@Service
public class ErpStockInfoServiceImpl extends ServiceImpl<ErpStockInfoMapper, ErpStockInfo> implements IErpStockInfoService {

}
