/*
 * Mapper for companies, adding to BaseMapper's CRUD a filtered list, a single view by id, a full
 * list and a lookup by name.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BaseCompanyQueryListBo;
import com.melrelia.wms.domain.BaseCompany;
import com.melrelia.wms.vo.BaseCompanyVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description baseCompanyMapper
 */
public interface BaseCompanyMapper extends BaseMapper<BaseCompany> {

    List<BaseCompanyVo> queryBaseCompanyList(BaseCompanyQueryListBo baseCompanyQueryListBo);

    BaseCompanyVo getBaseCompany(Long id);

    List<BaseCompany> getAllBaseCompany();

    /**
     * The name is bound as "companyName" and yields one company, so the statement is expected to
     * match at most one row.
     */
    BaseCompany selectByCompanyName(@Param("companyName") String companyName);
}
