/*
 * Mapper for inbound receiving headers, marked @Mapper, adding paged web and PDA lists, a header
 * with its detail list, PDA detail lines and a lookup by order number to BaseMapper's CRUD.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinInReceivingSForPdaQueryBo;
import com.melrelia.wms.bo.BusinInReceivingSPullQueryBo;
import com.melrelia.wms.domain.BusinInReceivingS;
import com.melrelia.wms.vo.BusinInReceivingDVo;
import com.melrelia.wms.vo.BusinInReceivingSDlListVo;
import com.melrelia.wms.vo.BusinInReceivingSVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * @Description BusinInReceivingSMapper
 */
@Mapper
public interface BusinInReceivingSMapper extends BaseMapper<BusinInReceivingS> {

    List<BusinInReceivingSVo> pageReceivingS(BusinInReceivingSPullQueryBo pageReceivingS);

    /**
     * Takes the receiving header id and returns one view which, by its name, carries its detail
     * list.
     */
    BusinInReceivingSVo queryReceivingSAndDList(Long id);

    List<BusinInReceivingSDlListVo> pageReceivingSForPda(BusinInReceivingSForPdaQueryBo businInReceivingSForPdaQueryBo);

    /**
     * Returns the detail rows for the given id in PDA form.
     */
    List<BusinInReceivingDVo> queryReceivingDForPda(Long id);

    BusinInReceivingS queryReceivingSByOrderNo(String orderNo);
}
