/*
 * Serves app version records: lookup by id, filtered listing, inserts, and a check that tells a
 * signed-in client whether it needs a newer version. Reads and writes go through the MyBatis-Plus
 * base mapper and service helpers. Entities become SysAppVersionVo views, either one by one or
 * through entity2Vo for lists. checkAppNeedUpdate reads the Spring Security context. It compares
 * the client's code with the newest version row of the caller's branch.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.bo.SysAppVersionAddBo;
import com.melrelia.wms.bo.SysAppVersionQueryBo;
import com.melrelia.wms.domain.SysAppVersion;
import com.melrelia.wms.mapper.SysAppVersionMapper;
import com.melrelia.wms.service.ISysAppVersionService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.SysAppVersionVo;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统版本Service业务层处理
 *
 */
@Service
public class SysAppVersionServiceImpl extends ServiceImpl<SysAppVersionMapper, SysAppVersion> implements ISysAppVersionService {

    private static final Logger log = LoggerFactory.getLogger(SysAppVersionServiceImpl.class);

    @Override
    public Result<SysAppVersionVo> queryById(Long id) {
        SysAppVersion db = baseMapper.selectById(id);
        SysAppVersionVo vo = BeanUtil.toBean(db, SysAppVersionVo.class);
        return Result.ok().data(vo);
    }

    @Override
    public List<SysAppVersionVo> queryList(SysAppVersionQueryBo bo) {
        LambdaQueryWrapper<SysAppVersion> lqw = Wrappers.lambdaQuery();
        // The code filter applies only when the query code is non-blank; otherwise all versions
        // match. Results are always newest first by create time.
        lqw.eq(StrUtil.isNotBlank(bo.getCode()), SysAppVersion::getCode, bo.getCode());
        lqw.orderByDesc(SysAppVersion::getCreateTime);
        List<SysAppVersionVo> voList = this.entity2Vo(list(lqw));
        return voList;
    }

    /**
     * Maps each entity to a view object. When the input is a PageHelper Page, the views are
     * wrapped in a new Page whose properties are copied from the source, so the caller keeps the
     * paging totals and not just a plain list.
     */
    private List<SysAppVersionVo> entity2Vo(Collection<SysAppVersion> collection) {
        List<SysAppVersionVo> voList = collection.stream().map(entity -> {
            return BeanUtil.toBean(entity, SysAppVersionVo.class);
        }).collect(Collectors.toList());

        if (collection instanceof Page) {
            Page<SysAppVersion> page = (Page) collection;
            Page<SysAppVersionVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(voList);
            voList = pageVo;
        }

        return voList;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(SysAppVersionAddBo bo) {
        SysAppVersion add = BeanUtil.toBean(bo, SysAppVersion.class);
        save(add);
        return Result.ok();
    }

    @Override
    public Result<SysAppVersionVo> checkAppNeedUpdate(String code) {


        // Spring Security reports an unauthenticated request with the principal string
        // "anonymousUser". That case, like a null principal, skips the version lookup below.
        Authentication authentication = SecurityContextHolder.getContext()
                .getAuthentication();
        Object principal = null;
        if (ObjectUtils.isNotEmpty(authentication.getPrincipal())) {
            principal = authentication.getPrincipal();
        }
        System.out.println(principal);


        if (principal !=null&&!"anonymousUser".equals(principal)){
            // Takes the branch of the current user and picks its single most recently created
            // version row; last("limit 1") is appended verbatim to the SQL.
            SysAppVersion one = getOne(new LambdaQueryWrapper<SysAppVersion>().eq(SysAppVersion::getBranchId, SecurityUtils.getCurrentBranchId()).orderByDesc(SysAppVersion::getCreateTime).last("limit 1"));
            if (one==null){
                return Result.err().msg("没有版本");
            }
            // The client is current only when its non-blank code equals the latest code. For
            // example, latest "1.2" and client "1.2" gives isUpdate 0, while client "1.1" or a
            // blank code gives isUpdate 1.
            if (one.getCode().equals(code)&&!StringUtils.isBlank(code)){

                SysAppVersionVo map = BeanMapperUtils.map(one, SysAppVersionVo.class);
                map.setIsUpdate(0);

                return  Result.ok().data(map);

            } else {
                SysAppVersionVo map = BeanMapperUtils.map(one, SysAppVersionVo.class);
                map.setIsUpdate(1);

                return  Result.ok().data(map);
            }
        }




        // Reached only without a real signed-in principal, so the response is a success carrying
        // no version data.
        return Result.ok();
    }

}
