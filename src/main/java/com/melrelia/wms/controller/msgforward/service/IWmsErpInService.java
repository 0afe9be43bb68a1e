/*
 * Declares the MyBatis-Plus service over inbound order detail entities and adds nothing to the
 * inherited CRUD methods.
 */
package com.melrelia.wms.controller.msgforward.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.wms.domain.BusinInOrderD;

import org.springframework.stereotype.Service;

@Service
public interface IWmsErpInService extends IService<BusinInOrderD>{
}
