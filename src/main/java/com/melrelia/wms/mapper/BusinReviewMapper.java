/*
 * Data access for review records (BusinReview): generic MyBatis-Plus CRUD, plus one list query
 * returning review VOs for a filter object.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinReviewQueryListBo;
import com.melrelia.wms.domain.BusinReview;
import com.melrelia.wms.vo.BusinReviewVo;

import java.util.List;

public interface BusinReviewMapper extends BaseMapper<BusinReview> {

    List<BusinReviewVo> queryBusinReviewListByUser(BusinReviewQueryListBo queryBo);
}
