/*
 * Data access for spot-check records (BusinSpotCheckRecord): generic MyBatis-Plus CRUD, plus one
 * query returning record VOs whose conditions come from the properties of its query object.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinSpotCheckRecordBo;
import com.melrelia.wms.domain.BusinSpotCheckRecord;
import com.melrelia.wms.vo.BusinSpotCheckRecordVo;

import java.util.List;

public interface BusinSpotCheckRecordMapper extends BaseMapper<BusinSpotCheckRecord> {

    /**
     * PC端查询抽检记录
     * @param queryBo
     * @return
     */
    List<BusinSpotCheckRecordVo> querySpotCheckRecords(BusinSpotCheckRecordBo queryBo);

}
