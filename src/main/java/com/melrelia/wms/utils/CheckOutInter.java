/*
 * Reads interface switches and dictionary values through SysDictDataMapper. checkOutInterByUrl
 * tells whether a URL's status is "0". checkOutInterByStatus looks up a dictionary value for the
 * branch set in WmsConsignorIdConfig.
 */
package com.melrelia.wms.utils;

import com.melrelia.system.mapper.SysDictDataMapper;
import com.melrelia.wms.config.WmsConsignorIdConfig;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class CheckOutInter {
    private final SysDictDataMapper sysDictDataMapper;
    private final WmsConsignorIdConfig wmsConsignorIdConfig;
    public boolean checkOutInterByUrl(String url){
        String status = sysDictDataMapper.selectStatusByUrl(url);
        // Only the exact string "0" gives true. A null status, as when no row matches, gives
        // false.
        return "0".equals(status);
    }
    public Integer checkOutInterByStatus(String dictType,String dictLabel){
        // The branch id comes from config, so the same type and label can give different values in
        // different branch setups.
        int dictValue = sysDictDataMapper.selectDictValue(dictType, dictLabel,wmsConsignorIdConfig.getBranchId());
        return dictValue;
    }
}
