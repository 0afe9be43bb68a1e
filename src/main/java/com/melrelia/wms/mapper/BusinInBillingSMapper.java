/*
 * Mapper for inbound billing headers, adding to BaseMapper's CRUD a header-with-details query and
 * an id-list detail lookup.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.BusinInBillingS;
import com.melrelia.wms.vo.BusinInBillingDVo;
import com.melrelia.wms.vo.BusinInBillingSVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description BusinInBillingSMapper
 */
public interface BusinInBillingSMapper extends BaseMapper<BusinInBillingS> {

    /**
     * Returns one header view, which by its name includes its detail list, for the given id.
     */
    BusinInBillingSVo queryBillingSAndDlist(Long id);

    /**
     * 根据id列表获取明细
     *
     * @param ids（list）
     * @return
     */
    List<BusinInBillingDVo> pageBillingDByIds(@Param("ids") List<Long> ids);
}
