/*
 * Manages warehouse container records through MyBatis-Plus: listing and lookups, soft deletion,
 * validated single and batch saves, numbered batch creation, and switching containers between free
 * and occupied. Many lookups are limited to the logged-in user's branch through
 * SecurityUtils.getCurrentBranchId(), while releaseContainer(ReleaseWmsContainerBo) and
 * checkContainerCodeV2 use the fixed branch from WmsConsignorIdConfig. checkContainer finds the
 * goods and the container by code and rejects an occupied container, then hands off to
 * checkBaseContainerByGoodsAndQty for the storage-class and container-type rules. Batch code
 * generation runs under a static lock that is released only after the surrounding transaction
 * finishes.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.enums.StorageClassifyEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.bo.BaseContainerManySaveBo;
import com.melrelia.wms.bo.BaseContainerQueryBo;
import com.melrelia.wms.bo.BaseContainerQueryListBo;
import com.melrelia.wms.bo.BaseContainerSaveOrUpdateBo;
import com.melrelia.wms.bo.CheckContainerBo;
import com.melrelia.wms.bo.pda.ReleaseWmsContainerBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.config.WmsConsignorIdConfig;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.enums.BaseContainerStatusEnum;
import com.melrelia.wms.enums.ContainerStausEnum;
import com.melrelia.wms.enums.ContainerTypeEnum;
import com.melrelia.wms.mapper.BaseContainerMapper;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.vo.BaseContainerHoldingVo;
import com.melrelia.wms.vo.BaseContainerVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * @类名: BaseContainerServiceImpl
 * @功能描述: BaseContainerServiceImpl
 **/
@Service
public class BaseContainerServiceImpl extends ServiceImpl<BaseContainerMapper, BaseContainer>
        implements IBaseContainerService {
    private static final Logger log = LoggerFactory.getLogger(BaseContainerServiceImpl.class);
    /**
     * Used only by checkContainer to load the goods whose storage class decides which container
     * type is allowed.
     */
    @Autowired
    private IBaseGoodsService baseGoodsService;

    /**
     * Same mapper type as the inherited baseMapper; this injected copy is used for the custom SQL
     * updates by code and by id.
     */
    @Resource
    private BaseContainerMapper baseContainerMapper;

    /**
     * Supplies the branch ID for the PDA release and check methods in place of the logged-in
     * user's branch.
     */
    @Autowired
    private WmsConsignorIdConfig wmsConsignorIdConfig;

    /**
     * Used to sum stock-lot quantities on a container when deciding whether an occupied container
     * can still be bound.
     */
    @Autowired
    private StockLotMapper stockLotMapper;

    //非公平锁，用于串行化批量生成容器
    private static final ReentrantLock lock = new ReentrantLock(false);


    /**
     * 查询base_container
     *
     * @param id 主键
     * @return com.melrelia.wms.vo.BaseContainerVo
     */
    @Override
    public Result<BaseContainerVo> queryById(Long id) {
        // Neither an isDel nor a branch filter is applied, so a soft-deleted row or a row from
        // another branch is returned as well.
        BaseContainer db = baseMapper.selectById(id);
        BaseContainerVo vo = BeanUtil.toBean(db, BaseContainerVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询base_container列表
     *
     * @param bo 入参
     * @return java.util.List<com.melrelia.wms.vo.BaseContainerVo>
     */
    @Override
    public List<BaseContainerVo> queryList(BaseContainerQueryBo bo) {
        // Each optional condition is added only when its bo field is non-blank (or the branch is
        // non-null), so an empty bo lists every non-deleted container in every branch.
        LambdaQueryWrapper<BaseContainer> lqw = Wrappers.lambdaQuery();
        lqw.eq(StrUtil.isNotBlank(bo.getContainerCode()), BaseContainer::getContainerCode, bo.getContainerCode());
        lqw.like(StrUtil.isNotBlank(bo.getContainerName()), BaseContainer::getContainerName, bo.getContainerName());
        lqw.eq(StrUtil.isNotBlank(bo.getContainerType()), BaseContainer::getContainerType, bo.getContainerType());
        lqw.eq(StrUtil.isNotBlank(bo.getStatus()), BaseContainer::getStatus, bo.getStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BaseContainer::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BaseContainer::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), BaseContainer::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), BaseContainer::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), BaseContainer::getExtend5, bo.getExtend5());
        lqw.eq(bo.getBranchId() != null, BaseContainer::getBranchId, bo.getBranchId());
        // This optional isDel condition and the fixed NORMAL condition below are ANDed together,
        // so only rows that match both come back.
        lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BaseContainer::getIsDel, bo.getIsDel());
        // 只查询未删除的数据
        lqw.eq(BaseContainer::getIsDel, IsDelEnum.NORMAL.getValue());
        // 按创建时间倒序
        lqw.orderByDesc(BaseContainer::getCreateTime);
        // No paging is started here; entity2Vo keeps the Page type only when the caller has
        // already started a PageHelper page.
        List<BaseContainerVo> voList = entity2Vo(list(lqw));
        return voList;
    }


    /**
     * entity 转成 Vo
     *
     * @param collection entity
     * @return java.util.List<com.melrelia.wms.vo.BaseContainerVo>，分页时为Page
     */
    private List<BaseContainerVo> entity2Vo(Collection<BaseContainer> collection) {
        // Each entity is copied field by field into a new VO, keeping the order of the query.
        List<BaseContainerVo> voList = collection.stream()
                .map(any -> BeanUtil.toBean(any, BaseContainerVo.class)).collect(Collectors.toList());
        // Under PageHelper the query returns a Page. Its bean properties (page number, size,
        // total) are copied to a new Page before the VOs are added, so callers still get the
        // totals. Example: page 2 of size 10 with total 35 returns a Page with total 35 that holds
        // 10 VOs.
        if (collection instanceof Page) {
            Page<BaseContainer> page = (Page<BaseContainer>) collection;
            Page<BaseContainerVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(voList);
            return pageVo;
        } else {
            return voList;
        }
    }

    /**
     * 新增
     *
     * @param bo 入参
     * @return result
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> insertByAddBo(BaseContainerSaveOrUpdateBo bo) {

        // Branch, status and code come only from the bo. Unlike saveOrUpdateBaseContainers, no
        // duplicate-code check is made before saving.
        BaseContainer add = BeanUtil.toBean(bo, BaseContainer.class);
        save(add);
        return Result.ok();
    }

    /**
     * 修改
     *
     * @param bo 入参
     * @return result
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> updateByEditBo(BaseContainerSaveOrUpdateBo bo) {

        // Makes a missing ID return an error rather than an update that touches zero rows.
        BaseContainer one = getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        BaseContainer update = BeanUtil.toBean(bo, BaseContainer.class);
        updateById(update);
        return Result.ok();
    }

    /**
     * 删除
     *
     * @param ids     雪花ID
     * @param isValid 是否校验，是/否
     * @return result
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {

        // Soft delete: rows are marked DELETED and not removed. The branch condition limits the
        // update to the caller's branch, so IDs that belong to other branches are left as they
        // are.
        BaseContainer del = new BaseContainer();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BaseContainer> wrapper = new LambdaQueryWrapper<BaseContainer>()
                .in(BaseContainer::getId, ids).eq(BaseContainer::getBranchId, SecurityUtils.getCurrentBranchId());
        update(del, wrapper);
        return Result.ok();
    }

    /**
     * 校验base
     *
     * @param containerCode
     * @return result
     */
    @Override
    public Result<BaseContainerVo> checkBaseContainer(String containerCode) {
        // limit 1 keeps getOne from raising an error when the branch holds several rows with the
        // same code; the first one found is checked.
        LambdaQueryWrapper<BaseContainer> lqw = Wrappers.lambdaQuery();
        lqw.eq(BaseContainer::getContainerCode, containerCode);
        lqw.eq(BaseContainer::getBranchId, SecurityUtils.getCurrentBranchId()).last("limit 1");
        BaseContainer baseContainer = getOne(lqw);
        if (baseContainer == null) {
            return Result.err().msg("该容器不存在");
        }
        // Only an occupied container is refused; any other status is returned as usable.
        if (baseContainer.getStatus().equals(ContainerStausEnum.NO_FREE.getValue())) {
            return Result.err().msg("容器：" + baseContainer.getContainerCode() + "，已经使用，请使用新容器");
        }
        return Result.ok().data(BeanUtil.toBean(baseContainer, BaseContainerVo.class));
    }


    /**
     * Checks whether goods with the given case and piece quantities may go into a container. An
     * occupied container is refused only when its lots in the current branch hold a positive total
     * quantity. After that, WHOLE_SPREAD goods must be case-only on a TRAY or piece-only on a BOX,
     * and all other goods need a TRAY. Example: WHOLE_SPREAD with caseQty 5 and pieceQty 3 fails
     * the split check; caseQty 5 and pieceQty 0 on a BOX fails the tray check; both quantities
     * zero pass the type checks.
     */
    @Override
    public Result<BaseContainer> checkBaseContainerByGoodsAndQty(BaseGoods goods, Long containerId, BigDecimal caseQty, BigDecimal pieceQty) {
        // Looked up by ID alone, with no branch or isDel filter.
        BaseContainer container = getById(containerId);
        if (container == null) {
            return Result.err().msg("容器不存在");
        }

        if (container.getStatus().equals(ContainerStausEnum.NO_FREE.getValue())) {
            // 不为空判断是否可以和托
            List<StockLot> stockLotList = stockLotMapper.selectList(new LambdaQueryWrapper<StockLot>().eq(StockLot::getContainerId, containerId).eq(StockLot::getBranchId, SecurityUtils.getCurrentBranchId()));
            // The reduce starts from ZERO, so a container with no lots sums to 0.
            BigDecimal quantity = stockLotList.stream().map(StockLot::getQuantity).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal onlockInQuantity = stockLotList.stream().map(StockLot::getOnlockInQuantity).reduce(BigDecimal.ZERO, BigDecimal::add);

            // An occupied container with no lots, or with lots that add up to zero, falls through
            // and is treated as reusable.
            if (stockLotList.size() > 0 && quantity.compareTo(BigDecimal.ZERO) > 0) {
                return Result.err().msg("该托盘库内有库存请选择和托");
            }
        }

        // The constant comes first in the equals, so goods with a null storage class take the else
        // branch and need a TRAY.
        if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(goods.getStorageClassify())) {
            // 整散分开
            if (caseQty.compareTo(BigDecimal.ZERO) > 0 && pieceQty.compareTo(BigDecimal.ZERO) > 0) {
                return Result.err().msg("商品存储分类为整散分开,请先进行拆分！");
            } else if (caseQty.compareTo(BigDecimal.ZERO) == 1 && !container.getContainerType().equals(ContainerTypeEnum.TRAY.getValue())) {
                return Result.err().msg("绑定容器类型需为托盘");
            } else if (pieceQty.compareTo(BigDecimal.ZERO) == 1 && !container.getContainerType().equals(ContainerTypeEnum.BOX.getValue())) {
                return Result.err().msg("绑定容器类型需为周转箱");
            }
        } else {
            // 整散混一
            if (!container.getContainerType().equals(ContainerTypeEnum.TRAY.getValue())) {
                return Result.err().msg("整散合一的商品绑定容器类型需为托盘");
            }
        }
        return Result.ok().data(container);
    }

    /**
     * 校验容器信息是否与商品信息相符
     *
     * @param bo
     * @return
     */
    @Override
    public Result<BaseContainerVo> checkContainer(CheckContainerBo bo) {
        // The goods are resolved first because the later type checks depend on their storage
        // class.
        BaseGoods goods = baseGoodsService.getById(bo.getGoodId());
        if (goods == null) {
            return Result.err().msg("商品为空！");
        }
        LambdaQueryWrapper<BaseContainer> lqw = Wrappers.lambdaQuery();
        lqw.eq(BaseContainer::getContainerCode, bo.getContainerCode());
        lqw.eq(BaseContainer::getBranchId, SecurityUtils.getCurrentBranchId()).last("limit 1");
        BaseContainer baseContainer = getOne(lqw);
        if (baseContainer == null) {
            return Result.err().msg("该容器不存在");
        }
        // Occupied containers are refused here, before the hand-off, so on this path the stock-lot
        // branch of checkBaseContainerByGoodsAndQty is never reached.
        if (baseContainer.getStatus().equals(ContainerStausEnum.NO_FREE.getValue())) {
            return Result.err().msg("容器：" + baseContainer.getContainerCode() + "，已经使用，请使用新容器");
        }

        // The delegated result is returned unchanged on failure, so its message reaches the
        // caller.
        Result result = checkBaseContainerByGoodsAndQty(goods, baseContainer.getId(), bo.getCaseQty(), bo.getPieceQty());
        if (!Result.isOk(result)) {
            return result;
        }

        return Result.ok().data(BeanUtil.toBean(baseContainer, BaseContainerVo.class));
    }

    /**
     * 检查整托合托容器
     *
     * @param containerId
     * @return
     */
    @Override
    public Result checkChangeTray(Long containerId) {
        // Only an occupied TRAY is refused; an occupied BOX or a free container of either type
        // passes.
        BaseContainer container = getById(containerId);
        if (container == null) {
            return Result.err().msg("容器不存在");
        }
        if (container.getContainerType().equals(ContainerTypeEnum.TRAY.getValue())
                && container.getStatus().equals(ContainerStausEnum.NO_FREE.getValue())) {
            return Result.err().msg("容器：" + container.getContainerCode() + "，已经使用，请使用新容器");
        }
        return Result.ok();
    }

    @Override
    public void releaseContainer(List<Long> containerIds) {
        // The list is logged before and after filtering so both the requested and the actually
        // freed IDs show up.
        log.info("释放容器 = {}", containerIds);
        // An empty list returns at once, without running the usage query.
        if (containerIds.size() == 0) {
            return;
        }
        List<com.melrelia.wms.domain.BaseContainer> baseContainers = baseMapper.queryNoUserContainerV2(containerIds);
        // retainAll below changes the caller's list in place, keeping only the IDs the mapper
        // query returned. Example: [1,2,3] where the query returns only 1 and 3 leaves [1,3], and
        // 2 stays occupied.
        List<Long> useIds = baseContainers.stream().map(BaseContainer::getId).collect(Collectors.toList());

        // 两个集合取交集（通过containerIds获取已经没有使用的容器）
        containerIds.retainAll(useIds);

        BaseContainer container = new BaseContainer();
        container.setStatus(ContainerStausEnum.FREE.getValue());
        // The update is skipped when no ID survives the intersection.
        if (containerIds.size() == 0) return;
        log.info("释放容器 = {}", containerIds);
        // Only the status is set on the template entity, and rows are matched by ID alone, with no
        // branch condition.
        update(container, new LambdaQueryWrapper<BaseContainer>().in(BaseContainer::getId, containerIds));
    }

    @Override
    public void releaseContainerFL(List<Long> containerIds) {
        // Unlike releaseContainer(List), every given ID is set FREE without the mapper check for
        // use, and the updater name is recorded.
        log.info("释放容器 = {}", containerIds);
        if (containerIds.size() == 0) {
            return;
        }
        containerIds.retainAll(containerIds);

        BaseContainer container = new BaseContainer();
        container.setStatus(ContainerStausEnum.FREE.getValue());
        if (containerIds.size() == 0) return;
        //根据当前登录用户设置更新人，未登录时使用固定值
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        Object principal = null;
        // Reads the principal of the current Spring Security authentication so the updater can be
        // chosen below.
        if (ObjectUtils.isNotEmpty(authentication.getPrincipal())) {
            principal = authentication.getPrincipal();
        }
        System.out.println(principal);
        String userName;
        // Spring Security's anonymous authentication uses the string "anonymousUser" as its
        // principal. That case and a missing principal both record a fixed updater label instead
        // of a username.
        if (principal != null && !"anonymousUser".equals(principal)) {
            userName = SecurityUtils.getUsername();
        } else {
            userName = "erp回传修改";
        }
        container.setUpdateBy(userName);
        log.info("释放容器 = {}", containerIds);
        // Sets status FREE and updateBy on all listed IDs, across all branches.
        update(container, new LambdaQueryWrapper<BaseContainer>().in(BaseContainer::getId, containerIds));

    }

    /**
     * 容器查询
     *
     * @param containerCode
     * @return
     */
    @Override
    public Result<BaseContainer> queryBaseContainerByCode(String containerCode) {
        // No limit and no isDel filter are used. Zero matches and several matches in the branch
        // each give a separate error, so duplicate codes are reported and the method never picks
        // one of them.
        LambdaQueryWrapper<BaseContainer> lqw = Wrappers.lambdaQuery();
        lqw.eq(BaseContainer::getContainerCode, containerCode);
        lqw.eq(BaseContainer::getBranchId, SecurityUtils.getCurrentBranchId());
        List<BaseContainer> list = list(lqw);
        if (list == null || list.size() == 0) {
            return Result.err().msg("容器不存在！");
        } else if (list.size() > 1) {
            return Result.err().msg("容器异常，存在脏数据！");
        }
        return Result.ok().data(list.get(0));
    }

    @Override
    public BaseContainer queryContainerByCode(String containerCode) {
        // There is no branch filter, so when the code exists in several branches, limit 1 returns
        // one of them.
        LambdaQueryWrapper<BaseContainer> lqw = Wrappers.lambdaQuery();
        lqw.eq(BaseContainer::getContainerCode, containerCode);
        lqw.eq(BaseContainer::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.last("limit 1");
        return getOne(lqw);
    }

    @Override
    public BaseContainer queryContainerByCodeV2(String containerCode, Long branchId) {
        // Same lookup as queryContainerByCode, but the caller gives the branch explicitly rather
        // than relying on the login context.
        LambdaQueryWrapper<BaseContainer> lqw = Wrappers.lambdaQuery();
        lqw.eq(BaseContainer::getContainerCode, containerCode);
        lqw.eq(BaseContainer::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.eq(BaseContainer::getBranchId, branchId);
        lqw.last("limit 1");
        return getOne(lqw);
    }

    /**
     * Used by saveManyBaseContainers to find codes in the range that already exist, non-deleted,
     * in the current branch.
     */
    public List<BaseContainer> queryContainersByCodes(List<String> codeList) {
        LambdaQueryWrapper<BaseContainer> lqw = Wrappers.lambdaQuery();
        lqw.in(BaseContainer::getContainerCode, codeList);
        lqw.eq(BaseContainer::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.eq(BaseContainer::getBranchId, SecurityUtils.getCurrentBranchId());
        return list(lqw);
    }

    /**
     * The status filter is optional; a blank status returns every non-deleted container with those
     * IDs in the current branch.
     */
    public List<BaseContainer> queryContainersByIds(List<Long> ids, String status) {
        LambdaQueryWrapper<BaseContainer> lqw = Wrappers.lambdaQuery();
        lqw.in(BaseContainer::getId, ids);
        if (StringUtils.isNotBlank(status)) {
            lqw.eq(BaseContainer::getStatus, status);
        }
        lqw.eq(BaseContainer::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.eq(BaseContainer::getBranchId, SecurityUtils.getCurrentBranchId());
        return list(lqw);
    }

    /**
     * 根据条件查询容器列表
     *
     * @param bo
     * @return
     */
    @Override
    @DataScopeConsignor(branchAlias = "bc")
    public List<BaseContainerVo> queryBaseContainerList(BaseContainerQueryListBo bo) {
        // The query and its filters live in the mapper; nothing is checked or changed here.
        return this.getBaseMapper().queryBaseContainerList(bo);
    }

    /**
     * 批量保存或修改容器
     *
     * @param list
     * @return
     */
    @Override
    public Result<Boolean> saveOrUpdateBaseContainers(@Valid @RequestBody ValidList<BaseContainerSaveOrUpdateBo> list) {
        // Every item is checked before anything is written, so one bad item returns an error and
        // none of the list is saved.
        List<BaseContainer> addList = new ArrayList<>();
        List<BaseContainer> updList = new ArrayList<>();

        /* 1.请求参数不能存在重复数据：ID与容器编号组合不允许重复 */
        Set<String> listGroup = list.stream().collect(Collectors.groupingBy((item -> item.getId() + "-" + item.getContainerCode()))).keySet();
        // Items are grouped by "id-code". A new item has id null, so two new items with the same
        // code share the key "null-A1" and are rejected, while the same code under two different
        // IDs gives two keys and passes this check.
        if (listGroup.size() != list.size()) {
            log.error("请求参数存在重复数据！");
            return Result.err().msg("请求参数存在重复数据！");
        }

        for (BaseContainerSaveOrUpdateBo bo : list) {
            if (bo.getId() != null) {
                //   1.1 执行修改
                BaseContainer one = getById(bo.getId());
                if (one == null) {
                    log.error("容器资料不存在:" + bo);
                    return Result.err().msg("容器资料不存在！");
                }
                BaseContainer update = BeanUtil.toBean(bo, BaseContainer.class);
                // The branch is taken from the stored row, so an edit never moves a container to
                // another branch, and the duplicate check runs inside that branch.
                update.setBranchId(one.getBranchId());
                Result result = this.checkEntity(update);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                updList.add(update);
            } else {
                //   1.2 执行新增
                BaseContainer add = BeanUtil.toBean(bo, BaseContainer.class);
                // New containers are assigned the current user's branch before the duplicate
                // check.
                add.setBranchId(SecurityUtils.getCurrentBranchId());
                Result result = this.checkEntity(add);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                addList.add(add);
            }
        }
        //2.1 执行修改
        updateBatchById(updList);
        //2.2 执行新增
        saveBatch(addList);
        // Updates are written before inserts, and each list is sent as one batch.
        return Result.ok();
    }

    /**
     * 对象校验
     *
     * @param entity
     */
    private Result checkEntity(BaseContainer entity) {
        // New entities get -1 so that any existing row with the same code counts as a duplicate.
        // An update may match only itself. Example: row 7 keeping code A1 passes, but A1 held by
        // row 9 fails.
        Long id = entity.getId() != null ? entity.getId() : -1L;
        // 校验：容器编号在数据库中是不允许重复
        LambdaQueryWrapper<BaseContainer> wrapper = new LambdaQueryWrapper<BaseContainer>()
                .eq(BaseContainer::getBranchId, entity.getBranchId())
                .eq(BaseContainer::getContainerCode, entity.getContainerCode())
                .eq(BaseContainer::getIsDel, IsDelEnum.NORMAL.getValue());
        // Expects at most one non-deleted row per branch and code; getOne raises an error if
        // several match.
        BaseContainer one = getOne(wrapper);

        if (one != null && !id.equals(one.getId())) {
            log.error("存在重复数据：" + entity);
            return Result.err().msg("存在重复数据");
        }

        return Result.ok();
    }

    /**
     * 批量删除容器
     *
     * @param ids
     * @return
     */
    @Override
    public Result<Boolean> removeBaseContainers(ValidList<Long> ids) {
        // If any requested ID is occupied in the current branch, the whole batch is refused and
        // nothing is deleted.
        List<BaseContainer> list = queryContainersByIds(ids, ContainerStausEnum.NO_FREE.getValue());
        if (CollectionUtils.isNotEmpty(list)) {
            return Result.err().msg("存在容器状态为占用状态，不允许删除");
        }
        return deleteWithValidById(ids, true);
    }

    /**
     * 批量保存容器
     *
     * @param bo
     * @return
     */
    @Transactional
    @Override
    public Result<Boolean> saveManyBaseContainers(BaseContainerManySaveBo bo) {
        // 加锁防止并发生成重复编号，事务结束(提交或回滚)后才释放锁
        try {
            // Only one batch generation runs at a time across the whole application instance,
            // because the lock is static.
            lock.lock();
            /* 1.请求参数验证 */
            if (bo.getStartCode() < 0 || bo.getEndCode() < 0 || bo.getStartCode() > bo.getEndCode()) {
                // Both codes must be non-negative and start must not exceed end; start equal to
                // end creates exactly one container. This early return still passes through
                // finally, so the unlock is registered on this path as well.
                log.error("起始终止编号存在错误:" + bo);
                return Result.err().msg("起始终止编号存在错误！");
            }


            //2.容器编号批处理： 获取起始结束的编号处理成字符串数组
            List<String> listCodes = new ArrayList<>();
            List<BaseContainer> listBaseContainers = new ArrayList<>();
            // Codes are plain decimal strings without padding, and the range is inclusive.
            // Example: 98 to 101 gives "98","99","100","101", four containers.
            for (long code = bo.getStartCode(); code <= bo.getEndCode(); code++) {
                listCodes.add(Long.toString(code));
            }

            //2.2 处理唯一性校验：查询编号对应数据是否存在
            List<BaseContainer> listContainers = queryContainersByCodes(listCodes);
            // One existing non-deleted code in the current branch aborts the whole range.
            if (CollectionUtils.isNotEmpty(listContainers)) {
                return Result.err().msg("容器编号存在重复！");
            }

            //3.批量保存数据转成储存类型
            for (long code = bo.getStartCode(); code <= bo.getEndCode(); code++) {
                // Every container in the range gets the same type and status from the bo; IDs are
                // assigned on save.
                BaseContainer baseContainer = new BaseContainer();
                baseContainer.setContainerCode(Long.toString(code));
                baseContainer.setContainerType(bo.getContainerType());
                baseContainer.setStatus(bo.getStatus());
                baseContainer.setBranchId(SecurityUtils.getCurrentBranchId());
                listBaseContainers.add(baseContainer);
            }
            //4.批量保存
            saveBatch(listBaseContainers);
        } finally {
            // 未提交的编号别的请求查不到，所以锁留到本事务结束
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCompletion(int status) {
                    // afterCompletion runs on the same thread after commit or rollback, so the
                    // thread that owns the ReentrantLock unlocks it on both outcomes.
                    lock.unlock();
                }
            });
        }

        // Returned inside the transaction; the lock stays held until the commit registered above
        // has run.
        return Result.ok();
    }

    @Override
    public int updateContainerById(String containerCode, String status) {
        // Delegates to the mapper's custom SQL and returns its int result.
        return baseContainerMapper.updateContainerById(containerCode, status);
    }

    /**
     * 释放容器
     *
     * @param bo sourceContainer 原容器编码
     *           flagContainer 不为空时仅占用回传容器
     *           returnBackContainer 回传容器编码
     * @return com.melrelia.common.core.domain.AjaxResult
     */
    @Transactional
    @Override
    public AjaxResult releaseContainer(ReleaseWmsContainerBo bo) {
        // Three cases. A non-blank flagContainer only occupies returnBackContainer and returns,
        // leaving sourceContainer as it is. Otherwise a given source is freed and then a given
        // return container is occupied. Example: source T1 and return T2 with no flag leave T1
        // FREE and T2 NO_FREE. All updates use the configured branch.
        BaseContainer container = new BaseContainer();
        // 仅占用回传容器
        if (StringUtils.isNotBlank(bo.getFlagContainer())) {
            container.setStatus(ContainerStausEnum.NO_FREE.getValue());
            baseContainerMapper.updateContainerByCode(ContainerStausEnum.NO_FREE.getValue(), bo.getReturnBackContainer(), wmsConsignorIdConfig.getBranchId());
            return AjaxResult.success();
        }

        // 体现释放原容器
        if (StringUtils.isNotBlank(bo.getSourceContainer())) {
            // Freeing runs before occupying, so when the source and return codes are the same, the
            // container ends up occupied.
            baseContainerMapper.updateContainerByCode(ContainerStausEnum.FREE.getValue(), bo.getSourceContainer(), wmsConsignorIdConfig.getBranchId());
        }

        // 回传新容器时占用新容器
        if (StringUtils.isNotBlank(bo.getReturnBackContainer())) {
            container.setStatus(ContainerStausEnum.NO_FREE.getValue());
            baseContainerMapper.updateContainerByCode(ContainerStausEnum.NO_FREE.getValue(), bo.getReturnBackContainer(), wmsConsignorIdConfig.getBranchId());
        }
        return AjaxResult.success();
    }

    /**
     * 校验容器是否存在以及容器是否绑定
     *
     * @param bo sourceContainer 原容器
     *           flag 不为空时同时校验回传的新容器
     *           returnBackContainer 新容器编码
     * @return com.melrelia.common.core.domain.AjaxResult<java.lang.Boolean>
     */
    @Override
    public AjaxResult<Boolean> checkContainerCodeV2(ReleaseWmsContainerBo bo) {
        // Only existence of the source is checked, not its status. getOne has no limit here, so
        // duplicate codes in the configured branch cause an error.
        BaseContainer baseContainer = this.getOne(
                new LambdaQueryWrapper<BaseContainer>()
                        .eq(BaseContainer::getContainerCode, bo.getSourceContainer())
                        .eq(com.melrelia.wms.domain.BaseContainer::getBranchId, wmsConsignorIdConfig.getBranchId()));
        if (baseContainer == null) {
            return AjaxResult.error("容器不存在");
        }
        // Only with a non-blank flag is the returned container also checked, both for existence
        // and for not being occupied.
        if (StringUtils.isNotBlank(bo.getFlag())) {
            BaseContainer returnContainer = this.getOne(
                    new LambdaQueryWrapper<BaseContainer>()
                            .eq(BaseContainer::getContainerCode, bo.getReturnBackContainer())
                            .eq(BaseContainer::getBranchId, wmsConsignorIdConfig.getBranchId()));
            if (returnContainer == null) {
                return AjaxResult.error("容器不存在");
            }
            // The occupied state here is read from BaseContainerStatusEnum.ZY, not from
            // ContainerStausEnum used elsewhere in this class.
            boolean equals = returnContainer.getStatus().equals(BaseContainerStatusEnum.ZY.getValue());
            if (equals) {
                return AjaxResult.error("容器已被占用");
            }
        }
        return AjaxResult.success(true);
    }


    /**
     * 通过条件查询容器占用信息
     *
     * @param bo
     * @return
     */
    @Override
    public List<BaseContainerHoldingVo> holdingContainers(BaseContainerQueryListBo bo) {
        // Delegates to the mapper query, which holds the filters and the joins for usage data.
        return this.getBaseMapper().holdingContainers(bo);
    }

}
