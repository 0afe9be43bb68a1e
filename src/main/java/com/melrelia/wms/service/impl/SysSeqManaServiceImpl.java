/*
 * Keeps per-branch numbering rules for document numbers and issues the next number from a rule.
 * Rules are unique per branch, type and code among rows that are not soft-deleted, and checkSeq
 * enforces this before every insert or update. The generator methods read the matching rule with a
 * row lock and advance its counter through calcIncrementNo. They build the number from the prefix,
 * an optional branch id, the current date and the padded counter, then write the new counter back
 * in the same transaction. Deletion only flips the isDel flag, so every lookup filters on the
 * normal value.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.SysSeqManaAddBo;
import com.melrelia.wms.bo.SysSeqManaEditBo;
import com.melrelia.wms.bo.SysSeqManaQueryBo;
import com.melrelia.wms.domain.SysSeqMana;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.mapper.SysSeqManaMapper;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.vo.SysSeqManaVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 单据号码前缀规则Service业务层处理
 *
 */
@Service
public class SysSeqManaServiceImpl extends ServiceImpl<SysSeqManaMapper, SysSeqMana> implements ISysSeqManaService {

    private static final Logger log = LoggerFactory.getLogger(SysSeqManaServiceImpl.class);
    /**
     * Three date patterns of increasing precision: year, year and month, and year, month and day.
     */
    private final static String[] arrDate = {"yyyy", "yyyyMM", "yyyyMMdd"};

    /**
     * 查询单据号码前缀规则
     */
    @Override
    public Result<SysSeqManaVo> queryById(Long id) {
        SysSeqMana db = baseMapper.selectById(id);
        SysSeqManaVo vo = BeanUtil.toBean(db, SysSeqManaVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询单据号码前缀规则列表
     */
    @Override
    @DataScopeConsignor(branchAlias = "s")
    public List<SysSeqManaVo> queryList(SysSeqManaQueryBo bo) {
        // The whole query, filters included, is delegated to the mapper's queryList.
        return baseMapper.queryList(bo);
    }

    /**
     * entity转VO
     */
    private List<SysSeqManaVo> entity2Vo(Collection<SysSeqMana> collection) {
        // Each entity is converted by copying matching properties into a new view object.
        List<SysSeqManaVo> vos = collection.stream()
            .map(any -> BeanUtil.toBean(any, SysSeqManaVo.class))
            .collect(Collectors.toList());

        // A PageHelper Page carries totals and page numbers besides its rows. Copying those into a
        // fresh Page before adding the converted rows keeps them for the caller, which a plain
        // list would not.
        if (collection instanceof Page) {
            // 保留分页信息
            Page<SysSeqMana> page = (Page<SysSeqMana>) collection;
            Page<SysSeqManaVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(vos);
            return pageVo;
        }
        return vos;
    }


    /**
     * 新增单据号码前缀规则
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(SysSeqManaAddBo bo) {
        SysSeqMana add = BeanUtil.toBean(bo, SysSeqMana.class);
        // The branch comes from the logged-in user, not the request, so both the uniqueness check
        // and the saved row use that branch.
        add.setBranchId(SecurityUtils.getCurrentBranchId());
        // The new entity has no id, so checkSeq compares with -1 and any active rule with the same
        // branch, type and code counts as a duplicate.
        Result result = checkSeq(add);
        if (!Result.isOk(result)) {
            return Result.err().msg(result.getMsg());
        }
        save(add);
        return Result.ok();
    }

    /**
     * Returns an error when an active rule shares branch, type and code with the entity but has a
     * different id. For an edit the row's own id is excused, so saving a rule unchanged passes.
     */
    private Result checkSeq(SysSeqMana entity) {
        String seqDate = entity.getSeqDate();
        //-1表示添加
        Long id = entity.getId() != null ? entity.getId() : -1;
        LambdaQueryWrapper<SysSeqMana> queryWrapper = new LambdaQueryWrapper<SysSeqMana>()
                .eq(SysSeqMana::getBranchId, entity.getBranchId())
                .eq(SysSeqMana::getSeqType, entity.getSeqType())
                .eq(SysSeqMana::getSeqCode, entity.getSeqCode())
                .eq(SysSeqMana::getIsDel, IsDelEnum.NORMAL.getValue());
        SysSeqMana one = getOne(queryWrapper);
        if (one != null && !id.equals(one.getId())) {
            return Result.err().msg("已存在号码生成规则");
        }


        return Result.ok();
    }

    /**
     * 修改单据号码前缀规则
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(SysSeqManaEditBo bo) {
        // An edit requires the row to exist. The branch is then reset to the current user's branch
        // before the duplicate check, which excludes the row itself by id.
        SysSeqMana one = getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        SysSeqMana update = BeanUtil.toBean(bo, SysSeqMana.class);
        update.setBranchId(SecurityUtils.getCurrentBranchId());
        Result result = checkSeq(update);
        if (!Result.isOk(result)) {
            return Result.err().msg(result.getMsg());
        }
        updateById(update);
        return Result.ok();
    }

    /**
     * 校验并批量删除单据号码前缀规则信息
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Soft delete: only isDel is set on the template entity, so update writes just that column
        // on rows whose id is in the list and whose branch is the current user's. Listed ids from
        // other branches are left as they are.
        SysSeqMana del = new SysSeqMana();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<SysSeqMana> wrapper = new LambdaQueryWrapper<SysSeqMana>().in(SysSeqMana::getId, ids)
                .eq(SysSeqMana::getBranchId, SecurityUtils.getCurrentBranchId());
        update(del, wrapper);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<String> generatorCode(String seqCode, String seqType, Long branchId) {

        final Lock lock = new ReentrantLock();
        String number;
        try {
            // tryLock waits at most five seconds; a false result returns the retry message.
            boolean b = lock.tryLock(5, TimeUnit.SECONDS);
            if (!b) {
                return Result.err().msg("号码正常生成中请重试");
            }
            //获取规则
            LambdaQueryWrapper<SysSeqMana> queryWrapper = new LambdaQueryWrapper<SysSeqMana>()
                    .eq(SysSeqMana::getBranchId, branchId)
                    .eq(SysSeqMana::getSeqType, seqType)
                    .eq(SysSeqMana::getSeqCode, seqCode)
                    .eq(SysSeqMana::getIsDel, IsDelEnum.NORMAL.getValue())
                    .last("for update");
            // The "for update" suffix added through last makes this select lock the matched rule
            // row until the surrounding transaction ends, so concurrent calls for the same rule
            // read seqCurrent one after another.
            SysSeqMana one = getOne(queryWrapper);
            // A missing rule is reported with the description of the NumberPreEnum matching
            // seqCode, or with no prefix text when seqCode maps to none.
            if (one == null) {
                NumberPreEnum preEnum = NumberPreEnum.getNumberPreEnum(seqCode);
                return Result.err().msg((preEnum != null ? preEnum.getDesc() : "") + "没有号码生成规则");
            }

            String no = calcIncrementNo(one);
            SimpleDateFormat sdf = new SimpleDateFormat(one.getSeqDate());
            // Example: prefix "RK", branch 12, seqDate "yyyyMMdd" and counter "0042" give "RK12",
            // then today's date as eight digits, then "0042".
            number = one.getSeqPrefix() + branchId + sdf.format(new Date()) + no;
            // The stored counter is the numeric value, so "0042" is saved as 42 and the next call
            // continues from it.
            one.setSeqCurrent(Long.parseLong(no));
            updateById(one);

        } catch (Exception e) {
            // Any failure here, such as an invalid seqDate pattern or a failed update, is logged
            // and returned as the retry message instead of being thrown.
            log.error("e  = {}", e);
            return Result.err().msg("号码正常生成中请重试");
        } finally {
            lock.unlock();
        }
        return Result.ok().data(number);

    }

    /**
     * Works like generatorCode, except the branch id is left out of the number and updateBy is
     * recorded on the rule. With prefix "RK", pattern "yyyyMM" and counter "0042", the result is
     * "RK", then the year and month, then "0042".
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<String> generatorCodeV2(String seqCode, String seqType, Long branchId, String updateBy) {

        final Lock lock = new ReentrantLock();
        String number;
        try {
            boolean b = lock.tryLock(5, TimeUnit.SECONDS);
            if (!b) {
                return Result.err().msg("号码正常生成中请重试");
            }
            //获取规则
            LambdaQueryWrapper<SysSeqMana> queryWrapper = new LambdaQueryWrapper<SysSeqMana>()
                    .eq(SysSeqMana::getBranchId, branchId)
                    .eq(SysSeqMana::getSeqType, seqType)
                    .eq(SysSeqMana::getSeqCode, seqCode)
                    .eq(SysSeqMana::getIsDel, IsDelEnum.NORMAL.getValue())
                    .last("for update");
            SysSeqMana one = getOne(queryWrapper);
            if (one == null) {
                NumberPreEnum preEnum = NumberPreEnum.getNumberPreEnum(seqCode);
                return Result.err().msg((preEnum != null ? preEnum.getDesc() : "") + "没有号码生成规则");
            }

            String no = calcIncrementNo(one);
            SimpleDateFormat sdf = new SimpleDateFormat(one.getSeqDate());
            number = one.getSeqPrefix() + sdf.format(new Date()) + no;
            one.setSeqCurrent(Long.parseLong(no));
            one.setUpdateBy(updateBy);
            updateById(one);

        } catch (Exception e) {
            log.error("e  = {}", e);
            return Result.err().msg("号码正常生成中请重试");
        } finally {
            lock.unlock();
        }
        return Result.ok().data(number);
    }

    /**
     * Every entry is validated first and writes happen only after the loop, so a missing id or a
     * duplicate rule returns an error before anything is saved. Entries with an id are edits; the
     * rest are additions.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> saveOrUpdateSeqMana(List<SysSeqManaEditBo> bo) {
        List<SysSeqMana> addList = new ArrayList<>();
        List<SysSeqMana> updList = new ArrayList<>();
        //分新增和修改
        for (SysSeqManaEditBo manaEditBo : bo) {
            if (manaEditBo.getId() != null) {
                SysSeqMana one = getById(manaEditBo.getId());
                if (one == null) {
                    return Result.err().msg("不存在");
                }
                SysSeqMana update = BeanUtil.toBean(manaEditBo, SysSeqMana.class);
                // Edits keep the branch stored on the existing row, unlike updateByEditBo, which
                // uses the current user's branch. Additions take the current user's branch.
                update.setBranchId(one.getBranchId());
                Result result = checkSeq(update);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                updList.add(update );
            } else {
                SysSeqMana add = BeanUtil.toBean(manaEditBo, SysSeqMana.class);
                add.setBranchId(SecurityUtils.getCurrentBranchId());
                Result result = checkSeq(add);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                addList.add(add);
            }
        }
        // Updates run before inserts.
        updateBatchById(updList);
        saveBatch(addList);
        return Result.ok();
    }

    /**
     * 计算下一个单号
     */
    private String calcIncrementNo(SysSeqMana sysSeqMana) {
        //如果当前号码超过最大值则从1开始
        Long calcNo = 1L;
        //构建增长条件
        Long current = sysSeqMana.getSeqCurrent() == null ? 0 : sysSeqMana.getSeqCurrent();

        // The counter moves by seqIncrease from seqCurrent, with a null current counting as 0, and
        // a result above seqMax wraps to 1. Example: current 41, increase 1 and max 9999 give 42;
        // current 9999 gives 10000, which is above the max, so the result is 1.
        Long tempNo = sysSeqMana.getSeqIncrease() + current;
        //增长不超过最大值,符合条件
        if (tempNo <= sysSeqMana.getSeqMax()) {
            calcNo = tempNo;
        }

        String format = String.valueOf(calcNo);
        // Numbers with fewer than seqDigit digits are left-padded with zeros. With seqDigit 4, 42
        // is below 10^3 and becomes "0042", while 1234 is not below 1000 and stays "1234". Longer
        // numbers are never cut.
        if (calcNo < Math.pow(10.0, sysSeqMana.getSeqDigit() - 1)) {
            format = String.format("%0" + sysSeqMana.getSeqDigit() + "d", calcNo);
        }
        return format;
    }
}
