/*
 * Stores report type configurations per branch and offers lookup, filtered listing, create, update
 * and delete over them through the inherited MyBatis-Plus ServiceImpl helpers. Queries are built
 * with lambda wrappers, and entities are mapped to view objects with Hutool's BeanUtil. The
 * signed-in user's branch, read from SecurityUtils, scopes the duplicate check on insert and the
 * delete. Insert refuses a second row for the same branch and report type, and
 * getReportTypeByTypeAndBranchId reads back that pair.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.JimuReportTypeConfigAddBo;
import com.melrelia.wms.bo.JimuReportTypeConfigEditBo;
import com.melrelia.wms.bo.JimuReportTypeConfigQueryBo;
import com.melrelia.wms.domain.JimuReportTypeConfig;
import com.melrelia.wms.mapper.JimuReportTypeConfigMapper;
import com.melrelia.wms.service.IJimuReportTypeConfigService;
import com.melrelia.wms.vo.JimuReportTypeConfigVo;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 表报表类型配置
 *
 */
@Service
public class JimuReportTypeConfigServiceImpl extends ServiceImpl<JimuReportTypeConfigMapper, JimuReportTypeConfig> implements IJimuReportTypeConfigService {

    private static final Logger log = LoggerFactory.getLogger(JimuReportTypeConfigServiceImpl.class);

    @Override
    public Result<JimuReportTypeConfigVo> queryById(Long id) {
        // Looks up by primary key alone, with no branch condition, and wraps the mapped view
        // object in a successful Result.
        JimuReportTypeConfig db = baseMapper.selectById(id);
        JimuReportTypeConfigVo vo = BeanUtil.toBean(db, JimuReportTypeConfigVo.class);
        return Result.ok().data(vo);
    }

    @Override
    public List<JimuReportTypeConfigVo> queryList(JimuReportTypeConfigQueryBo bo) {
        LambdaQueryWrapper<JimuReportTypeConfig> lqw = Wrappers.lambdaQuery();
        // Each condition is added only when its value is present, meaning non-null for reportType
        // and not null or whitespace-only for the strings; with reportType set and remarks "  ",
        // only reportType filters. Matches are exact and ordered newest createTime first.
        lqw.eq(bo.getReportType() != null, JimuReportTypeConfig::getReportType, bo.getReportType());
        lqw.eq(StrUtil.isNotBlank(bo.getExcelConfigId()), JimuReportTypeConfig::getExcelConfigId, bo.getExcelConfigId());
        lqw.eq(StrUtil.isNotBlank(bo.getRemarks()), JimuReportTypeConfig::getRemarks, bo.getRemarks());
        lqw.orderByDesc(JimuReportTypeConfig::getCreateTime);
        List<JimuReportTypeConfigVo> voList = entity2Vo(list(lqw));
        return voList;
    }

    /**
     * When paging was started before the query, PageHelper returns a Page, and the result is
     * rebuilt as a Page so paging data such as the total survives the conversion; otherwise a
     * plain list of view objects is returned.
     */
    private List<JimuReportTypeConfigVo> entity2Vo(Collection<JimuReportTypeConfig> collection) {
        List<JimuReportTypeConfigVo> result = collection.stream().map(item -> BeanUtil.toBean(item, JimuReportTypeConfigVo.class)).collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<JimuReportTypeConfig> page = (Page<JimuReportTypeConfig>) collection;
            Page<JimuReportTypeConfigVo> pageVo = new Page<>();
            // Paging fields are copied from the source page first, then the converted rows are
            // added to the new page.
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(result);
            return pageVo;
        }
        return result;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> insertByAddBo(JimuReportTypeConfigAddBo bo) {
        // The duplicate check is scoped to the current user's branch, so other branches can use
        // the same report type. getOne throws if several rows already match.
        LambdaQueryWrapper<JimuReportTypeConfig> wrapper = new LambdaQueryWrapper<JimuReportTypeConfig>()
                .eq(JimuReportTypeConfig::getBranchId, SecurityUtils.getCurrentBranchId())
                .eq(JimuReportTypeConfig::getReportType, bo.getReportType());
        JimuReportTypeConfig one = getOne(wrapper);
        if (one != null) {
            return Result.err().msg("已经存在该表报表类型");
        }
        JimuReportTypeConfig add = BeanUtil.toBean(bo, JimuReportTypeConfig.class);
        // The branch always comes from the current user and replaces any value mapped from the
        // request.
        add.setBranchId(SecurityUtils.getCurrentBranchId());
        save(add);
        return Result.ok();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> updateByEditBo(JimuReportTypeConfigEditBo bo) {
        // Only existence by id is checked before the request's fields are written over that row by
        // id.
        JimuReportTypeConfig one = getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        JimuReportTypeConfig update = BeanUtil.toBean(bo, JimuReportTypeConfig.class);
        updateById(update);
        return Result.ok();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        JimuReportTypeConfig del = new JimuReportTypeConfig();
        // Rows are removed only if they are in the listed ids and belong to the current branch, so
        // ids from another branch stay in place; ok is returned whether or not any row was
        // removed.
        LambdaQueryWrapper<JimuReportTypeConfig> wrapper = new LambdaQueryWrapper<JimuReportTypeConfig>().in(JimuReportTypeConfig::getId, ids).eq(JimuReportTypeConfig::getBranchId, SecurityUtils.getCurrentBranchId());
        remove(wrapper);
        return Result.ok();
    }

    @Override
    public JimuReportTypeConfig getReportTypeByTypeAndBranchId(String reportType, Long currentBranchId) {
        // last appends raw SQL that caps the result at one row, so getOne cannot hit its
        // multiple-row error. Null is returned when nothing matches.
        LambdaQueryWrapper<JimuReportTypeConfig> wrapper = new LambdaQueryWrapper<JimuReportTypeConfig>()
                .eq(JimuReportTypeConfig::getBranchId, currentBranchId)
                .eq(JimuReportTypeConfig::getReportType, reportType)
                .last("limit 1");
        return getOne(wrapper);
    }

}
