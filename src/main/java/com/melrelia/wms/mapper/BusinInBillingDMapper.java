/*
 * Mapper for inbound billing detail lines, marked @Mapper, adding an id-list lookup, a detail
 * query and an id lookup by parent to BaseMapper's CRUD.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.QueryBillingDetailBo;
import com.melrelia.wms.domain.BusinInBillingD;
import com.melrelia.wms.vo.BusinInBillingDVo;
import com.melrelia.wms.vo.QueryBillingDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Description BusinInBillingDMapper
 */
@Mapper
public interface BusinInBillingDMapper extends BaseMapper<BusinInBillingD> {

    /**
     * The id list is bound as "ids". BusinInBillingSMapper declares a method with the same name
     * and signature.
     */
    List<BusinInBillingDVo> pageBillingDByIds(@Param("ids") List<Long> ids);
    /**
     * 查询明细
     *
     * @param queryBillingDetailBo
     * @return
     */
    List<QueryBillingDetailVo> queryBillingDetail(QueryBillingDetailBo queryBillingDetailBo);

    /**
     * Takes the id bound as "sid" and returns a single Long, not a detail entity.
     */
    Long getBillingDById(@Param("sid") Long sid);
}
