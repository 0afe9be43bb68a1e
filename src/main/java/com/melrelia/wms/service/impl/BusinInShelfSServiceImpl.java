/*
 * Manages inbound put-away (shelving) headers and their detail lines. It covers plain create,
 * read, soft-delete and filtered listing of headers, PDA and RF handheld lookups that attach a
 * header's lines and summed quantities, and three shelving confirmation flows. Each confirmation
 * first runs confirmCheck, then reloads header, line and goods, splits any unshelved remainder
 * into a new line row, adds the shelved amount to the upstream billing line, moves stock through
 * the stock-lot service and refreshes header and billing statuses. confirmShelf also routes the
 * line by its storage type: it posts in and out tasks to the warehouse control service through the
 * Unirest client, or sends a light-close request through the DPS client. Nothing is kept between
 * calls except the injected services and mappers.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.DpsInterfaceEnums;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.enums.StorageClassifyEnum;
import com.melrelia.common.exception.ServiceException;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.wms.bo.BusinInShelfConfirmBo;
import com.melrelia.wms.bo.BusinInShelfDetailQueryBo;
import com.melrelia.wms.bo.BusinInShelfSAddBo;
import com.melrelia.wms.bo.BusinInShelfSDForPdaQueryBo;
import com.melrelia.wms.bo.BusinInShelfSEditBo;
import com.melrelia.wms.bo.BusinInShelfSQueryBo;
import com.melrelia.wms.bo.ErpAuditBo;
import com.melrelia.wms.bo.OrderEntriesBo;
import com.melrelia.wms.bo.WcsReserveInTaskBo;
import com.melrelia.wms.bo.WcsReserveOutTaskBo;
import com.melrelia.wms.bo.pda.PdaBaseDpsQueryBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.controller.msgforward.util.SendErpMsgUtil;
import com.melrelia.wms.domain.BaseArea;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.domain.BusinInBillingD;
import com.melrelia.wms.domain.BusinInReceivingD;
import com.melrelia.wms.domain.BusinInReceivingS;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.enums.BaseContainerStatusEnum;
import com.melrelia.wms.enums.BillingStatusEnum;
import com.melrelia.wms.enums.ContainerStausEnum;
import com.melrelia.wms.enums.DictTypeEnum;
import com.melrelia.wms.enums.GetLocationEnum;
import com.melrelia.wms.enums.IsCheckAcceptEnum;
import com.melrelia.wms.enums.IsMergeEnum;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.OderSStatusEnum;
import com.melrelia.wms.enums.OrderOutType;
import com.melrelia.wms.enums.ShelfStatusEnum;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.enums.StorageTypeEnum;
import com.melrelia.wms.mapper.BusinInOrderDMapper;
import com.melrelia.wms.mapper.BusinInOrderSMapper;
import com.melrelia.wms.mapper.BusinInReceivingSMapper;
import com.melrelia.wms.mapper.BusinInShelfDMapper;
import com.melrelia.wms.mapper.BusinInShelfSMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBasePackageService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.IBusinInBillingDService;
import com.melrelia.wms.service.IBusinInBillingSService;
import com.melrelia.wms.service.IBusinInReceivingDService;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.unirset.DpsClient;
import com.melrelia.wms.unirset.WMSMethod;
import com.melrelia.wms.unirset.WMSUnirestClient;
import com.melrelia.wms.vo.BusinInShelfDVo;
import com.melrelia.wms.vo.BusinInShelfSDetailForPdaVo;
import com.melrelia.wms.vo.BusinInShelfSForPdaVo;
import com.melrelia.wms.vo.BusinInShelfSVo;
import com.melrelia.wms.vo.pda.BusinInShelfDetailRFVo;
import com.melrelia.wms.vo.pda.QueryShelfDsListVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean that inherits generic MyBatis-Plus CRUD for the shelf header table, so
 * this.getById, list, save, updateById and baseMapper all act on BusinInShelfS rows.
 */
@Service
public class BusinInShelfSServiceImpl extends ServiceImpl<BusinInShelfSMapper, BusinInShelfS> implements IBusinInShelfSService {
    private static final Logger log = LoggerFactory.getLogger(BusinInShelfSServiceImpl.class);
    /**
     * Detail-line service; besides loading and saving lines, its updShelfStatus recomputes a
     * header's status from its lines after a confirmation.
     */
    @Autowired
    private IBusinInShelfDService iBusinInShelfDService;

    @Autowired
    private IBaseLocationService iBaseLocationService;

    @Autowired
    private IBaseGoodsService iBaseGoodsService;

    @Autowired
    private IBasePackageService iBasePackageService;

    /**
     * Billing line service; each confirmation adds the shelved quantity to one billing line and
     * saves it.
     */
    @Autowired
    private IBusinInBillingDService iBusinInBillingDService;

    /**
     * Billing header service; backUpdBillingStatusByOrderNos recomputes billing header status from
     * the order numbers of the billing lines just saved.
     */
    @Autowired
    private IBusinInBillingSService iBusinInBillingSService;

    /**
     * Container service, used to resolve scanned container codes and to set the status of the
     * container a line ends up on.
     */
    @Autowired
    private IBaseContainerService iBaseContainerService;

    @Autowired
    private IBusinInReceivingDService iBusinInReceivingDService;

    /**
     * Mapper for receiving headers; getShelfV2 reads a receiving header through it to find the
     * shelf header created from it.
     */
    @Autowired
    private BusinInReceivingSMapper businInReceivingSMapper;

    /**
     * Dictionary service; toLTK turns a header's order type into its dictionary label, and
     * confirmShelfVPT reads the dictionary css class for the same type.
     */
    @Autowired
    private ISysDictDataService sysDictDataService;

    /**
     * HTTP client for the electronic-label (DPS) system; here it is used only to send light-close
     * requests for a shelved location.
     */
    @Resource
    private DpsClient dpsClient;

    /**
     * Stock-lot service that applies each shelving to stock and removes lots left without detail
     * afterwards; it is also queried to see what stock already sits on a location or container.
     */
    @Autowired
    private IStockLotService iStockLotService;

    @Resource
    private SendErpMsgUtil sendErpMsgUtil;

    @Resource
    private BusinInShelfDMapper businInShelfDMapper;

    @Resource
    private BusinInOrderDMapper businInOrderDMapper;

    @Resource
    private BusinInOrderSMapper businInOrderSMapper;

    @Resource
    private IBaseStorageService iBaseStorageService;

    /**
     * Client that posts JSON task lists to the warehouse control service's reserve-in and
     * reserve-out paths and returns its JSON reply, whose code field is checked against 200.
     */
    @Resource
    private WMSUnirestClient wmsUnirestClient;

    @Autowired
    private IBaseAreaService iBaseAreaService;

    /**
     * 查询单个
     * id
     *
     * @return
     */
    @Override
    public Result<BusinInShelfSVo> queryById(Long id) {

        // A missing id gives no entity, yet the Result is still ok, so callers must check the data
        // for absence.
        BusinInShelfS db = this.baseMapper.selectById(id);
        BusinInShelfSVo vo = BeanUtil.toBean(db, BusinInShelfSVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询列表
     *
     * @param bo
     * @return
     */
    @Override
    public List<BusinInShelfSVo> queryList(BusinInShelfSQueryBo bo) {
        // Each eq call takes a condition flag, so a filter is added only when its value is
        // non-blank or non-null; an empty query object lists every non-deleted header.
        LambdaQueryWrapper<BusinInShelfS> lqw = Wrappers.lambdaQuery();
        lqw.eq(StrUtil.isNotBlank(bo.getOrderNo()), BusinInShelfS::getOrderNo, bo.getOrderNo());
        lqw.eq(bo.getOrderDate() != null, BusinInShelfS::getOrderDate, bo.getOrderDate());
        lqw.eq(bo.getCompanyId() != null, BusinInShelfS::getCompanyId, bo.getCompanyId());
        lqw.eq(bo.getDeptId() != null, BusinInShelfS::getDeptId, bo.getDeptId());
        lqw.eq(bo.getConsignorId() != null, BusinInShelfS::getConsignorId, bo.getConsignorId());
        lqw.eq(StrUtil.isNotBlank(bo.getUserBuyer()), BusinInShelfS::getUserBuyer, bo.getUserBuyer());
        lqw.eq(StrUtil.isNotBlank(bo.getArrivalMode()), BusinInShelfS::getArrivalMode, bo.getArrivalMode());
        lqw.eq(bo.getArrivalDate() != null, BusinInShelfS::getArrivalDate, bo.getArrivalDate());
        lqw.eq(StrUtil.isNotBlank(bo.getOrderType()), BusinInShelfS::getOrderType, bo.getOrderType());
        lqw.eq(StrUtil.isNotBlank(bo.getOrderMode()), BusinInShelfS::getOrderMode, bo.getOrderMode());
        lqw.eq(StrUtil.isNotBlank(bo.getOrderStatus()), BusinInShelfS::getOrderStatus, bo.getOrderStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceOrderNo()), BusinInShelfS::getSourceOrderNo, bo.getSourceOrderNo());
        lqw.eq(StrUtil.isNotBlank(bo.getUpperOrderNo()), BusinInShelfS::getUpperOrderNo, bo.getUpperOrderNo());
        lqw.eq(bo.getBranchId() != null, BusinInShelfS::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BusinInShelfS::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BusinInShelfS::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), BusinInShelfS::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), BusinInShelfS::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), BusinInShelfS::getExtend5, bo.getExtend5());
        // Soft-deleted rows are always excluded, whatever the other filters hold.
        lqw.eq(BusinInShelfS::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BusinInShelfS::getCreateTime);
        // When the caller has started PageHelper paging, list returns a Page and entity2Vo keeps
        // its totals.
        List<BusinInShelfSVo> voList = entity2Vo(list(lqw));
        return voList;
    }

    /**
     * Each entity is copied field by field into a VO. If the source is a PageHelper Page, its
     * paging fields are copied onto a new Page and the VOs are added to it. A page of 10 rows out
     * of 53 therefore still reports a total of 53 after conversion. Any other collection comes
     * back as a plain list.
     */
    private List<BusinInShelfSVo> entity2Vo(Collection<BusinInShelfS> collection) {
        List<BusinInShelfSVo> voResult = collection.stream().map(any -> BeanUtil.toBean(any, BusinInShelfSVo.class)).collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<BusinInShelfS> page = (Page<BusinInShelfS>) collection;
            Page<BusinInShelfSVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(voResult);
            voResult = pageVo;
        }
        return voResult;
    }

    /**
     * 新增
     *
     * @param bo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BusinInShelfSAddBo bo) {
        // Copies the add BO's matching fields onto a new entity and inserts it; the ok Result does
        // not carry the new id.
        BusinInShelfS add = BeanUtil.toBean(bo, BusinInShelfS.class);
        this.save(add);
        return Result.ok();
    }

    /**
     * 修改
     *
     * @param bo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BusinInShelfSEditBo bo) {
        // Existence is checked first, so an unknown id gives an error Result instead of an update
        // that matches nothing; the BO is then copied onto a fresh entity and updated by its id.
        BusinInShelfS one = this.getById(bo.getId());
        if (one == null) return Result.err().msg("不存在");
        BusinInShelfS update = BeanUtil.toBean(bo, BusinInShelfS.class);
        this.updateById(update);
        return Result.ok();
    }

    /**
     * 删除
     *
     * @param ids
     * @param isValid
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {

        // Soft delete: only isDel is set on the template entity. Only rows whose id is in the list
        // and whose branch equals the current user's branch are changed, so ids belonging to
        // another branch stay untouched.
        BusinInShelfS del = new BusinInShelfS();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BusinInShelfS> wrapper = new LambdaQueryWrapper<BusinInShelfS>().in(BusinInShelfS::getId, ids)
                .eq(BusinInShelfS::getBranchId, SecurityUtils.getCurrentBranchId());
        this.update(del, wrapper);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity) {
        // 待处理
        return null;
    }

    /**
     * 查询列表
     *
     * @param bo 查询详情下的
     * @return
     */
    @Override
    public List<BusinInShelfSVo> queryInShelfSdList(BusinInShelfSQueryBo bo) {
        // Delegates to the mapper's own query, which returns VOs directly without passing through
        // entity2Vo.
        List<BusinInShelfSVo> voList = this.baseMapper.queryInShelfSdList(bo);
        return voList;
    }

    /**
     * 根据orderNo查询上架信息
     */
    @Override
    public BusinInShelfS queryByOrderNo(String orderNo) {
        // No isDel or branch filter is applied; when several headers share the order number the
        // first row returned is used, and null is returned when none matches.
        LambdaQueryWrapper<BusinInShelfS> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(BusinInShelfS::getOrderNo, orderNo);
        List<BusinInShelfS> businInShelfSs = this.list(wrapper);

        if (CollectionUtils.isNotEmpty(businInShelfSs)) {
            return businInShelfSs.get(0);
        }
        return null;
    }

    /**
     * 获取入库汇总下所有明细
     *
     * @param bo
     * @return
     */
    @Override
    @DataScopeConsignor(consignorAlias = "biss")
    public List<BusinInShelfSForPdaVo> pageShelfSAndDForPda(BusinInShelfSDForPdaQueryBo bo) {
        // Headers come from the mapper with the query BO, under the consignor data scope on alias
        // biss; each header then costs one more query for its detail lines.
        List<BusinInShelfSForPdaVo> list = getBaseMapper().pageShelfSAndDForPda(bo);
        list.forEach(s -> {
            List<BusinInShelfDVo> listD = getBaseMapper().queryShelfDForPda(s.getId());
            // Both totals are summed from each line's qty, so a header whose lines hold 10 and 5
            // gets qty 15 and ableQty 15; the lines themselves are attached unfiltered.
            BigDecimal qty = BigDecimal.ZERO;
            BigDecimal ableQty = BigDecimal.ZERO;
            for (BusinInShelfDVo businInShelfDVo : listD) {
                qty = qty.add(businInShelfDVo.getQty());
                ableQty = ableQty.add(businInShelfDVo.getQty());
            }
            s.setBusinInShelfDVoList(listD);
            s.setQty(qty);
            s.setAbleQty(ableQty);
        });
        return list;
    }

    @Override
    @DataScopeConsignor(consignorAlias = "biss")
    public List<BusinInShelfSForPdaVo> pageShelfSAndDForPdaV2(BusinInShelfSDForPdaQueryBo bo) {
        // Same body as pageShelfSAndDForPda: one header query, one detail query per header, and
        // qty and ableQty both summed from line qty.
        List<BusinInShelfSForPdaVo> list = getBaseMapper().pageShelfSAndDForPda(bo);
        list.forEach(s -> {
            List<BusinInShelfDVo> listD = getBaseMapper().queryShelfDForPda(s.getId());
            BigDecimal qty = BigDecimal.ZERO;
            BigDecimal ableQty = BigDecimal.ZERO;
            for (BusinInShelfDVo businInShelfDVo : listD) {
                qty = qty.add(businInShelfDVo.getQty());
                ableQty = ableQty.add(businInShelfDVo.getQty());
            }
            s.setBusinInShelfDVoList(listD);
            s.setQty(qty);
            s.setAbleQty(ableQty);
        });
        return list;
    }

    /**
     * 获取上架信息
     *
     * @param bo sid状态为0或2 containerCode或者(barCode和did不能同时为空)
     * @return
     */
    @Override
    @DataScopeConsignor(consignorAlias = "biss")
    public Result<BusinInShelfSDetailForPdaVo> getShelf(BusinInShelfDetailQueryBo bo) {
        // The header id is mandatory; the two checks below then require exactly one way of naming
        // the line.
        if (bo.getSid() == null) {
            return Result.err().msg("上架汇总条件为空，请联系管理员！");
        }

        // A detail id may not be combined with a container code or a barcode.
        if (bo.getDid() != null && (StrUtil.isNotBlank(bo.getContainerCode()) || StrUtil.isNotBlank(bo.getBarCode()))) {
            return Result.err().msg("上架参数条件异常，明细id和(容器编号商品条码)不能全为空，请联系管理员！");
        }

        // Without a detail id, both the container code and the barcode must be given; for example,
        // did null with a container code and a blank barcode is rejected.
        if (bo.getDid() == null && (StrUtil.isBlank(bo.getContainerCode()) || StrUtil.isBlank(bo.getBarCode()))) {
            return Result.err().msg("上架参数条件异常，明细id和(容器编号商品条码)不能全为空，请联系管理员！");
        }
        BusinInShelfSDForPdaQueryBo businInShelfSDForPdaQueryBo = BeanUtil.toBean(bo, BusinInShelfSDForPdaQueryBo.class);
        // The header id is copied into the query id so the shared lookup is limited to this
        // header; anything other than exactly one header is an error.
        businInShelfSDForPdaQueryBo.setId(bo.getSid());
        List<BusinInShelfSForPdaVo> list = pageShelfSAndDForPda(businInShelfSDForPdaQueryBo);
        if (CollectionUtils.isEmpty(list) || list.size() > 1) {
            return Result.err().msg("收货汇总存在异常，请联系管理员！");
        }
        BusinInShelfSForPdaVo businInShelfSForPdaVo = list.get(0);
        BusinInShelfSDetailForPdaVo vo = BeanUtil.toBean(businInShelfSForPdaVo, BusinInShelfSDetailForPdaVo.class);

        List<BusinInShelfDVo> listD = businInShelfSForPdaVo.getBusinInShelfDVoList();
        log.info("===============>" + businInShelfSForPdaVo.getBusinInShelfDVoList());
        List<BusinInShelfDVo> result = new ArrayList<>();

        // Only lines still waiting for shelving or partly shelved are kept, so a finished line can
        // never be returned as the selected line.
        for (BusinInShelfDVo t : listD) {
            if (ShelfStatusEnum.TO_SHELF.getValue().equals(t.getLineStatus()) || ShelfStatusEnum.PART_SHELF.getValue().equals(t.getLineStatus())) {
                result.add(t);
            }
        }
        listD = result;
        // A line matches when its id equals did or its goods number equals the barcode. The loop
        // does not stop at the first hit, so the last matching line is the one set. With no match,
        // this loop sets no selected line.
        if ((bo.getDid() != null || StringUtils.isNotBlank(bo.getBarCode()))) {
            for (BusinInShelfDVo businInShelfDVo : listD) {
                if (businInShelfDVo.getId().equals(bo.getDid()) || (businInShelfDVo.getBgGoodNo().equals(bo.getBarCode()))) {
                    vo.setBusinInShelfDVo(businInShelfDVo);
                }
            }
        }
        return Result.ok().data(vo);
    }

    /**
     * PDA RF手持机 获取上架明细
     *
     * @param bo
     * @return
     */
    @Override
    @DataScopeConsignor(consignorAlias = "biss")
    public Result<BusinInShelfDetailRFVo> getShelfV2(BusinInShelfDetailQueryBo bo) {

        // The RF flow is driven by the container code alone; the header and detail ids are derived
        // from it below.
        if (StringUtils.isBlank(bo.getContainerCode())) {
            return Result.err("容器不能为空");
        }

        BusinInShelfDetailRFVo businInShelfDetailVo = new BusinInShelfDetailRFVo();
        //先按照当前容器查询
        BaseContainer baseContainer = iBaseContainerService.getBaseMapper().selectOne(new LambdaQueryWrapper<BaseContainer>().eq(BaseContainer::getContainerCode, bo.getContainerCode()));
        // The container is looked up by code with no branch filter, and selectOne expects at most
        // one row.
        if (ObjectUtils.isEmpty(baseContainer)) {
            return Result.err("容器不存在");
        }
        //查询收货明细表
        BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinInReceivingD>().eq(BusinInReceivingD::getContainerId, baseContainer.getId()).eq(BusinInReceivingD::getBranchId, SecurityUtils.getCurrentBranchId()));

        // The receiving line is the one holding this container in the current branch. From it the
        // chain runs to the receiving header, then to the shelf header whose upper line id is that
        // receiving header's id and whose upper order number is its order number, then to the
        // shelf line with the same line id, then to the goods row.
        if (ObjectUtils.isEmpty(businInReceivingD)) {
            return Result.err("该容器不存在任务");
        }

        BusinInReceivingS businInReceivingS = businInReceivingSMapper.selectOne(new LambdaQueryWrapper<BusinInReceivingS>().eq(BusinInReceivingS::getId, businInReceivingD.getSId()));
        //查询上架信息
        BusinInShelfS businInShelfS = this.baseMapper.selectOne(new LambdaQueryWrapper<BusinInShelfS>().eq(BusinInShelfS::getUpperLineId, businInReceivingS.getId()).eq(BusinInShelfS::getUpperOrderNo, businInReceivingS.getOrderNo()));
        //查询上架明细
        BusinInShelfD businInShelfD = iBusinInShelfDService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinInShelfD>().eq(BusinInShelfD::getSId, businInShelfS.getId()).eq(BusinInShelfD::getLineId, businInReceivingD.getLineId()));
        //查询商品名称
        BaseGoods baseGoods = iBaseGoodsService.getBaseMapper().selectOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getId, businInReceivingD.getGoodId()));

        // Writing the found ids back into the query BO lets the BeanUtil copy below carry them
        // into the header lookup.
        bo.setSid(businInShelfS.getId());
        bo.setDid(businInShelfD.getId());
        businInShelfDetailVo.setProductName(baseGoods.getGoodName());

        // A line without a planned location shows no location name.
        if (businInShelfD.getLocationId() != null) {
            BaseLocation baseLocation = iBaseLocationService.getBaseMapper().selectOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getId, businInShelfD.getLocationId()));
            businInShelfDetailVo.setBlLocationName(baseLocation.getLocationName());
        } else {
            businInShelfDetailVo.setBlLocationName(null);
        }

        //查找当前上架汇总明细
        BusinInShelfSDForPdaQueryBo businInShelfSDForPdaQueryBo = BeanUtil.toBean(bo, BusinInShelfSDForPdaQueryBo.class);
        // Reuses the PDA lookup, limited to this header, which attaches all its lines and sums
        // their qty.
        businInShelfSDForPdaQueryBo.setId(bo.getSid());
        List<BusinInShelfSForPdaVo> list = pageShelfSAndDForPda(businInShelfSDForPdaQueryBo);
        if (CollectionUtils.isEmpty(list) || list.size() > 1) {
            return Result.err().msg("收货汇总存在异常，请联系管理员！");
        }
        BusinInShelfSForPdaVo businInShelfSForPdaVo = list.get(0);

        // Unit, specification and classification are read from the first line in the header's
        // list.
        BusinInShelfDVo businInShelfDVo = businInShelfSForPdaVo.getBusinInShelfDVoList().get(0);

        // The case quantity shown is the header's ableQty summed over all its lines, while the
        // batch number comes from the shelf line found through the container.
        businInShelfDetailVo.setCaseQty(businInShelfSForPdaVo.getAbleQty());
        businInShelfDetailVo.setBatchNo(businInShelfD.getBatchNo());
        businInShelfDetailVo.setBpUnit(businInShelfDVo.getBpUnit());
        businInShelfDetailVo.setBgSpecifications(businInShelfDVo.getBgSpecifications());
        businInShelfDetailVo.setBgClassify(businInShelfDVo.getBgClassify());
        businInShelfDetailVo.setId(bo.getSid());
        businInShelfDetailVo.setDid(bo.getDid());
        return Result.ok().data(businInShelfDetailVo);
    }


    /**
     * 上架前的校验
     */
    Result<Boolean> confirmCheck(BusinInShelfConfirmBo bo) {
        // Package-private check shared by all three confirmation flows; it returns the first
        // failing rule as an error Result and writes nothing.
        BaseContainer baseContainer = iBaseContainerService.queryContainerByCode(bo.getContainerCode());
        if (baseContainer == null) {
            return Result.err().msg("查询不到托盘，请检查托盘号是否准确");
        }
        String status = baseContainer.getStatus();
        // Container status and merge choice must agree: status "0" cannot be combined with MERGE,
        // and status "1" cannot be combined with NO_MERGE. Any other status passes with either
        // choice.
        int isMerge = bo.getIsMerge();
        if (("0".equals(status) && IsMergeEnum.MERGE.getValue() == isMerge) || ("1".equals(status) && IsMergeEnum.NO_MERGE.getValue() == isMerge)) {
            return Result.err().msg("当前托盘状态与合托选择不符合");
        }
        // 件数必须为整数
        if (new BigDecimal(bo.getCaseQty().intValue()).compareTo(bo.getCaseQty()) == 0) {
            // The whole-number test compares the value with its int truncation using compareTo,
            // which ignores scale: 3.00 passes, while 3.5 truncates to 3, differs, and is
            // rejected.
            System.out.println("CaseQty 是整数");
        } else {
            System.out.println("CaseQty 是小数");
            return Result.err().msg("件数不能为小数");
        }
        // 零散数必须为整数
        if (new BigDecimal(bo.getPieceQty().intValue()).compareTo(bo.getPieceQty()) == 0) {
            // Same truncation test for loose pieces, so 2.0 passes and 2.5 is rejected.
            System.out.println("PieceQty 是整数");
        } else {
            System.out.println("PieceQty 是小数");
            return Result.err().msg("零散数不能为小数");
        }
        // 校验上架汇总
        Long id = bo.getId();
        // The header must exist and must not already be finished.
        BusinInShelfS businInShelfS = this.getById(bo.getId());
        if (businInShelfS == null || ShelfStatusEnum.FINISHED_SHELF.getValue().equals(businInShelfS.getOrderStatus())) {
            return Result.err().msg("汇总异常，请询问管理员！");
        }
        // 校验上架明细
        Long did = bo.getDid();
        // The line must exist, belong to the header named in the request and not already be
        // finished.
        BusinInShelfD businInShelfD = iBusinInShelfDService.getById(did);
        if (businInShelfD == null) {
            return Result.err().msg("明细异常");
        }
        if (!businInShelfD.getSId().equals(id)) {
            return Result.err().msg("上架汇总id与入参不符合，请询问管理员！");
        }
        if (ShelfStatusEnum.FINISHED_SHELF.getValue().equals(businInShelfD.getLineStatus())) {
            return Result.err().msg("商品已经上架，请询问管理员！");
        }
        // The goods row supplies packageQty, storage classification and name for the checks that
        // follow.
        BaseGoods baseGoods = iBaseGoodsService.getById(businInShelfD.getGoodId());
        if (baseGoods == null) {
            return Result.err().msg("商品不存在，请询问管理员！");
        }
        if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(baseGoods.getStorageClassify()) && bo.getCaseQty().compareTo(BigDecimal.ZERO) > 1 && bo.getPieceQty().compareTo(BigDecimal.ZERO) > 1) {
            return Result.err().msg("商品状态异常，请询问管理员！");
        }
        // 判断 件数和 零散数
        if (bo.getCaseQty().compareTo(BigDecimal.ZERO) == 0 && bo.getPieceQty().compareTo(BigDecimal.ZERO) == 0) {
            // At least one of cases and pieces must be positive.
            return Result.err().msg("整件和零散数不能同时为0");
        }
        // 整件和零散只能传一个
        if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(baseGoods.getStorageClassify()) && (bo.getCaseQty().compareTo(BigDecimal.ZERO) > 0 && (bo.getPieceQty().compareTo(BigDecimal.ZERO) > 0))) {
            // For goods classified WHOLE_SPREAD, cases and pieces may not both be positive in one
            // request; for example, 2 cases with 3 pieces is rejected.
            return Result.err().msg("整件和零散数不能同时录入");
        }
        // 上架数量不能超过计划上架数量
        BigDecimal actualQty = bo.getCaseQty().multiply(baseGoods.getPackageQty()).add(bo.getPieceQty());
        BigDecimal idealQty = businInShelfD.getCaseQty().multiply(baseGoods.getPackageQty()).add(businInShelfD.getPieceQty());
        if (actualQty.compareTo(BigDecimal.ZERO) < 1 || actualQty.compareTo(idealQty) > 0) {
            return Result.err().msg("上架数量异常，请询问管理员！");
        }
        // 校验转换实际库位
        if (StringUtils.isNotEmpty(bo.getActualLocationCode())) {
            // A scanned location is optional. When given, it must exist, and if it is not the
            // planned location it must appear in the recommended-location list for this line and
            // goods.
            BaseLocation baseLocation = iBaseLocationService.queryLocationByCode(bo.getActualLocationCode());
            if (baseLocation == null) {
                return Result.err().msg("货位异常，请询问管理员！");
            }
            if (!(baseLocation.getId().equals(businInShelfD.getLocationId()))) {
                // 重新申请货位 --> 校验是否在推荐货位里面
                List<Long> locationIds = iBaseLocationService.queryRecommendLocations(false, "", businInShelfD, baseGoods);
                if (!locationIds.contains(baseLocation.getId())) {
                    log.error("该货位不能存放 actualLocationId = {}， locationIds = {}", baseLocation.getId(), locationIds);
                    return Result.err().msg("物料：" + baseGoods.getGoodName() + "的货位不能存放、换一个吧");
                }
            }
        }
        return Result.ok();
    }


    /**
     * 确认上架
     *
     * @param bo
     * @return
     */
    @Override
    @Transactional
    public Result<Boolean> confirmShelf(BusinInShelfConfirmBo bo, boolean tag) {
        log.info("(PDA)接收到传输的上架数据->{}", bo);

        // Validation runs before any write, and the getById calls that follow rely on it having
        // confirmed that the header, line, goods and scanned location exist.
        Result<Boolean> result = confirmCheck(bo);
        if (!Result.isOk(result)) {
            return result;
        }
        BusinInShelfS businInShelfS = this.getById(bo.getId());
        BusinInShelfD businInShelfD = iBusinInShelfDService.getById(bo.getDid());
        // The target location is the planned one unless a location code was scanned, in which case
        // the scanned location replaces it.
        Long locationId = businInShelfD.getLocationId();

        if (StringUtils.isNotEmpty(bo.getActualLocationCode())) {
            BaseLocation baseLocation = iBaseLocationService.queryLocationByCode(bo.getActualLocationCode());
            locationId = baseLocation.getId();
        }
        // With neither a planned nor a scanned location there is nowhere to put the stock, so the
        // request is refused before any change.
        if (locationId == null) {
            log.error("未获取到上架货位，请扫描货位上架" + JSONObject.toJSONString(businInShelfD));
            return Result.err().msg("未获取到上架货位，请扫描货位上架");
        }
        BaseGoods goods = iBaseGoodsService.getById(businInShelfD.getGoodId());

        BusinInShelfD businInShelfDSplit = null;
        // 处理数量,实际数量小于计划数量的时候新增一条
        BigDecimal actualQty = bo.getCaseQty().multiply(goods.getPackageQty()).add(bo.getPieceQty());
        BigDecimal idealQty = businInShelfD.getCaseQty().multiply(goods.getPackageQty()).add(businInShelfD.getPieceQty());
        // Partial shelving cuts the line down to what was shelved, and a copy with a null id
        // carries the remainder. The copy is inserted as a new row only near the end. With
        // packageQty 12 and a plan of 29, shelving 20 leaves 9, split as 0 cases and 9 pieces;
        // shelving 5 leaves 24, split as 2 cases and 0 pieces.
        if (actualQty.compareTo(idealQty) < 0) {
            businInShelfD.setQty(actualQty);
            businInShelfD.setCaseQty(bo.getCaseQty());
            businInShelfD.setPieceQty(bo.getPieceQty());
            // The copy is taken before the status, user, date and location are set below, so the
            // remainder row keeps the line's earlier status and values.
            businInShelfDSplit = BeanUtil.toBean(businInShelfD, BusinInShelfD.class);
            BigDecimal splitQty = idealQty.subtract(actualQty);
            // divideAndRemainder by a packageQty of zero throws ArithmeticException, which aborts
            // the call before anything is saved.
            BigDecimal[] divides = splitQty.divideAndRemainder(goods.getPackageQty());
            businInShelfDSplit.setId(null);
            businInShelfDSplit.setQty(splitQty);
            businInShelfDSplit.setCaseQty(divides[0]);
            businInShelfDSplit.setPieceQty(divides[1]);
        }

        String userName;
        // An existing shelf user on the line is kept; otherwise the current login name is used,
        // and the same name also fills updateBy below.
        if (StringUtils.isNotBlank(businInShelfD.getShelfUser())) {
            userName = businInShelfD.getShelfUser();
        } else {
            userName = SecurityUtils.getUsername();
        }
        businInShelfD.setActualLocationId(locationId);
        businInShelfD.setLineStatus(ShelfStatusEnum.FINISHED_SHELF.getValue());
        businInShelfD.setShelfUser(userName);
        businInShelfD.setShelfDate(new Date());
        // 处理 上层单据
        BusinInBillingD businInBillingD = iBusinInBillingDService.getOne(new LambdaQueryWrapper<BusinInBillingD>().eq(BusinInBillingD::getUpperLineId, businInShelfD.getUpperLineId()).eq(BusinInBillingD::getGoodId, businInShelfD.getGoodId()));
        // The upstream billing line is found by upper line id and goods id. If none matches, the
        // fallback is the billing line whose own id equals the shelf line's upper line id. getOne
        // expects at most one match.
        if (null == businInBillingD) {
            businInBillingD = iBusinInBillingDService.getById(businInShelfD.getUpperLineId());
        }

        //处理合托数据
        businInShelfD.setIsMerge(bo.getIsMerge());
        // 上架数量判断
        BigDecimal shelfQty = businInBillingD.getQty().subtract(businInBillingD.getActualQty()).subtract(businInBillingD.getDiffQty());
        // The billing line's open quantity, computed just above, is its qty minus actualQty minus
        // diffQty, for example 100 − 60 − 10 = 30. The status set here is replaced by the writes
        // that follow.
        businInBillingD.setLineStatus(BillingStatusEnum.PART_SHELF.getValue());
        // Shelving more than the open quantity is refused; this is where a quantity already booked
        // by another shelving is caught. With 30 open, a request of 35 is refused.
        if (actualQty.compareTo(shelfQty) == 1) {
            log.error("你上架的商品不足可能已经被其他人上架了==========> {}", businInBillingD);
            return Result.err().msg("你上架的商品不足可能已经被其他人上架了");
        }
        // Shelving exactly the open amount, 30 of 30, marks the billing line finished.
        if (actualQty.compareTo(shelfQty) == 0) {
            businInBillingD.setLineStatus(BillingStatusEnum.FINISHED_SHELF.getValue());
        }
        // The shelved amount is added to the billing total and re-expressed as cases and pieces:
        // with packageQty 12, 60 + 30 = 90 gives 7 cases and 6 pieces.
        BigDecimal actualQtyS = businInBillingD.getActualQty().add(actualQty);
        businInBillingD.setActualQty(actualQtyS);
        BigDecimal[] qtyLst = actualQtyS.divideAndRemainder(goods.getPackageQty());
        businInBillingD.setActualCaseQty(qtyLst[0]);
        businInBillingD.setActualPieceQty(qtyLst[1]);
        // This write comes last among the billing status writes, so its shelf-status value is the
        // one saved with the billing line.
        businInBillingD.setLineStatus(ShelfStatusEnum.FINISHED_SHELF.getValue());
        // 处理当前单据
        businInShelfD.setQualityStatus(businInShelfD.getStockStatus());
        // Quality status has just been copied from stock status; the line and the header both
        // record the same user name as updateBy.
        businInShelfD.setUpdateBy(userName);
        businInShelfS.setUpdateBy(userName);
        List<WcsReserveInTaskBo> wcsReserveInTaskBos = new ArrayList<>();
        Long id = businInShelfD.getLocationId();

        List<BusinInShelfD> listLtk = new ArrayList<>();
        List<BusinInShelfD> listDps = new ArrayList<>();
        // The container is loaded again by code so its id can be stored on the line. mergeBox
        // starts as KHW and may be changed by the area rules below.
        BaseContainer baseContainer = iBaseContainerService.queryContainerByCode(bo.getContainerCode());
        businInShelfD.setContainerId(baseContainer.getId()); // 当前选择托盘进行存储
        businInShelfD.setMergeBox(GetLocationEnum.KHW.getValue()); // 先设置成空货位 后面再进行处理
        // The line's storage decides the route. LTK storage goes to the warehouse control service,
        // DPS storage gets a light-close request, and other storage types go only through the
        // local location rules.
        BaseStorage storageServiceById = iBaseStorageService.getById(businInShelfD.getStorageId());

        //选择合托时，托盘已有库存所在货位的库区类型须与当前库区一致
        if (IsMergeEnum.MERGE.getValue().equals(businInShelfD.getIsMerge())) {
            // When merging, if the container already holds stock, the storage type of that stock's
            // location must equal this line's storage type; the two values are compared as
            // strings. A container with no stock, or whose stock location row is missing, passes.
            StockLot stockLot = iStockLotService.getOne(new LambdaQueryWrapper<StockLot>().eq(StockLot::getContainerId, baseContainer.getId()).last("limit 1"));
            if (stockLot != null) {
                BaseLocation baseLocation = iBaseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getId, stockLot.getLocationId()).last("limit 1"));
                if (baseLocation != null) {
                    if (!String.valueOf(baseLocation.getStorageType()).equals(storageServiceById.getStorageType())) {
                        String errorMessage = String.format("(PDA)物料：%s 选择的托盘号:%s 不在 %s 中,不能使用，请更换托盘！", goods.getGoodName(), baseContainer.getContainerCode(), storageServiceById.getStorageName());
                        log.error(errorMessage);
                        return Result.err().msg(errorMessage);
                    }
                }
            }
        }

        // LTK lines skip the location checks below, whatever the merge choice or the stock on the
        // location.
        if (StorageTypeEnum.LTK.getValue().equals(storageServiceById.getStorageType())) {
            //不管什么状态都进入立库
            listLtk.add(businInShelfD);
        } else {
            //空货位选择了合托就报错
            StockLot stockLot = iStockLotService.getOne(new LambdaQueryWrapper<StockLot>().eq(StockLot::getLocationId, locationId).last("limit 1"));
            // For other storage types, one stock lot on the target location is enough to treat the
            // location as occupied; merging onto an empty location is refused.
            if (stockLot == null && IsMergeEnum.MERGE.getValue().equals(businInShelfD.getIsMerge())) {
                log.info("(PDA)空货位选择了合托 不允许->{}", baseContainer.getContainerCode());
                return Result.err().msg("选择数据中存在空货位选择合托的数据，请检查！{}", baseContainer.getContainerCode());
            }
            // 货位上有库存且选择不合托
            if (stockLot != null && IsMergeEnum.NO_MERGE.getValue().equals(businInShelfD.getIsMerge())) {
                // On an occupied location with NO_MERGE, a container whose status is ZY is
                // refused; otherwise the area's extend1 rules are applied.
                if (BaseContainerStatusEnum.ZY.getValue().equals(baseContainer.getStatus())) {
                    log.info("(PDA)不合托 不允许使用占用托盘->{}", baseContainer.getContainerCode());
                    return Result.err().msg("选不合托 不允许使用占用托盘{}", baseContainer.getContainerCode());
                }
                // 按库区规则处理：重新分配货位、混货位或合托
                log.info("(PDA)货位上存在库存托盘，并且选择的托盘号是新的，将进行合托处理->{}", baseContainer.getContainerCode());
                // extend1 is tested with contains for each rule code, so one area can enable
                // several rules, and they run in the order KHW, HHW, TPTP. A missing area skips
                // all of them.
                BaseLocation baseLocation = iBaseLocationService.getById(locationId);
                BaseArea baseArea = iBaseAreaService.getById(baseLocation.getAreaId());
                log.info("(PDA)当前货位：{}，设置的规则（0：同品同批，1：空货位,2：混货位）->{}", baseLocation.getLocationCode(), baseArea == null ? null : baseArea.getExtend1());
                if (baseArea != null && baseArea.getExtend1().contains(GetLocationEnum.KHW.getValue())) {
                    // KHW: the first recommended location becomes the actual location, and the
                    // stock update at the end uses that actual location. An empty recommendation
                    // leaves the scanned or planned one.
                    List<Long> locationsIds = iBaseLocationService.queryRecommendLocations(false, "", businInShelfD, goods);
                    log.info("(PDA)物料：{} 重新分配的货位 ={}", goods.getGoodName(), locationsIds);
                    if (!locationsIds.isEmpty()) {
                        businInShelfD.setActualLocationId(locationsIds.get(0));
                    }
                }
                if (baseArea != null && baseArea.getExtend1().contains(GetLocationEnum.HHW.getValue())) {
                    log.info("(PDA)物料：{} 可以混货位 ={}", goods.getGoodName(), businInShelfD.getMergeBox());
                    // HHW marks the line as going to a mixed location through mergeBox.
                    businInShelfD.setMergeBox(GetLocationEnum.HHW.getValue());
                }
                if (baseArea != null && baseArea.getExtend1().contains(GetLocationEnum.TPTP.getValue())) {
                    log.info("(PDA)物料：{} 进行合托操作 ={}", goods.getGoodName(), stockLot.getContainerId());
                    // TPTP turns the line into a merge onto the container of the stock already on
                    // the location, so that container's id replaces the scanned one.
                    businInShelfD.setIsMerge(IsMergeEnum.MERGE.getValue());
                    businInShelfD.setContainerId(stockLot.getContainerId());
                }
            }
        }
        // DPS storage queues the line for the light-close step. Only one line is handled per call,
        // so each list holds at most that line.
        if (StorageTypeEnum.DPS.getValue().equals(storageServiceById.getStorageType())) {
            listDps.add(businInShelfD);
        }

        // 储位是立库 还需要调用 立库执行任务
        if (listLtk.size() > 0) {
            // A reply whose code is not the number 200 throws, so the transaction rolls back the
            // database work. The comparison uses Integer equals, so a code sent as the string
            // "200" also counts as a failure.
            wcsReserveInTaskBos = toLTK(listLtk);
            if (wcsReserveInTaskBos.size() > 0) {
                log.info("(PDA)下发wcs入库任务====================>" + JSONObject.toJSONString(wcsReserveInTaskBos));
                JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEINTASK.getPath(), JSONObject.toJSONString(wcsReserveInTaskBos));
                if (!(jsonObject.get("code").equals(200))) {
                    log.error("(PDA)调用WCS入库接口：{}", jsonObject.get("msg").toString());
                    throw new RuntimeException(jsonObject.get("msg").toString());
                }
                log.info("(PDA)WCS返回信息====================>" + jsonObject);
            }
            // 合托的明细生成立库出库任务

            listLtk = listLtk.stream().filter(l -> l.getIsMerge().equals(IsMergeEnum.MERGE.getValue())).collect(Collectors.toList());
            List<WcsReserveOutTaskBo> wcsReserveOutTaskBo = AndPullOutTheLibrary(listLtk, "和托出库");
            if (wcsReserveOutTaskBo.size() > 0) {
                log.info("(PDA)生成立库出库作业指令====================>" + JSONObject.toJSONString(wcsReserveOutTaskBo));
                JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.RESERVEOUTTASK.getPath(), JSONObject.toJSONString(wcsReserveOutTaskBo));
                if (!(jsonObject.get("code").equals(200))) {
                    log.error("(PDA)调用WCS出库接口：{}", jsonObject.get("msg").toString());
                    throw new RuntimeException(jsonObject.get("msg").toString());
                }
                log.info("(PDA)WCS返回信息====================>" + jsonObject);
            }
        }
        // 储位是电子标签 上架完成后闭灯
        if (listDps.size() > 0) {
            log.info("电子标签发送数据====================>" + listDps);
            for (BusinInShelfD businInShelfD1 : listDps) {
                //按计划货位闭灯
                Long actualLocationId = businInShelfD1.getLocationId();
                // The light is closed at the planned location, and a changed actual location is
                // only logged. A planned location missing from the location table throws and rolls
                // back.
                if (!actualLocationId.equals(businInShelfD1.getActualLocationId())) {
                    log.info("电子标签上架任务更换货位===<{}>=======><{}>", actualLocationId, businInShelfD1.getActualLocationId());
                }
                PdaBaseDpsQueryBo baseDpsQueryBo = new PdaBaseDpsQueryBo();
                BaseLocation one = iBaseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getId, actualLocationId));
                if (one == null) {
                    throw new RuntimeException("当前货位无信息，请检查数据库中是否存在货位ID为" + businInShelfD1.getActualLocationId() + "的货位！");
                }
                baseDpsQueryBo.setLocationCode(one.getLocationCode());
                baseDpsQueryBo.setAccessFlag(0);
                String jsonText = JSONObject.toJSONString(baseDpsQueryBo);
                // The light-close reply is only logged; its content does not affect the rest of
                // the shelving.
                JSONObject jsonObject = dpsClient.doPost(DpsInterfaceEnums.STORAGECLOSELIGHTS.getValue(), jsonText);
                log.info("电子标签上架任务闭灯:上架完成==========>" + JSON.toJSONString(jsonObject));
            }
        }
        // 修改容器 状态：
        iBaseContainerService.update(new LambdaUpdateWrapper<BaseContainer>().eq(BaseContainer::getId, businInShelfD.getContainerId()).set(BaseContainer::getStatus, ContainerStausEnum.NO_FREE.getValue()));
        // 加库存 新增库存信息
        log.info("处理库存:{}", businInShelfD);
        // The container update just above marks whichever container the line now holds, including
        // one taken over by TPTP. Stock is applied at the actual location before the line is
        // saved. The split remainder is then inserted, since its id was cleared.
        iStockLotService.releaseStockMergeBoxV3(businInShelfD.getActualLocationId(), businInShelfD);
        iBusinInShelfDService.updateById(businInShelfD);
        if (businInShelfDSplit != null) {
            iBusinInShelfDService.save(businInShelfDSplit);
        }
        // 修改入库上架汇总
        iBusinInShelfDService.updShelfStatus(businInShelfS);
        // 修改上级单据状态
        iBusinInBillingDService.updateById(businInBillingD);
        // By now the header status has been recomputed from its lines and the billing line saved;
        // the billing header status is then recomputed for that order number.
        List<String> orderNos = new ArrayList<>();
        orderNos.add(businInBillingD.getOrderNo());
        iBusinInBillingSService.backUpdBillingStatusByOrderNos(orderNos);
        // 删除没有明细的库存数据
        iStockLotService.removeUselessStockLot();
        // Lots left without detail are removed last, after all stock moves above.
        return Result.ok();
    }

    public List<WcsReserveInTaskBo> toLTK(List<BusinInShelfD> businLst) {
        // Builds one reserve-in task per line from the goods, the header's order-type label, the
        // target location, the container and the quantities.
        List<WcsReserveInTaskBo> wcsReserveInTaskBos = new ArrayList<>();
        for (BusinInShelfD busin : businLst) {
            WcsReserveInTaskBo wcsBo = new WcsReserveInTaskBo();
            BaseGoods goods = iBaseGoodsService.getById(busin.getGoodId());
            // The header is found by order number so that its order type can be turned into a
            // dictionary label.
            BusinInShelfS businInShelfS = queryByOrderNo(busin.getOrderNo());
            //对应单据类型
            String orderType = sysDictDataService.selectDictLabel(DictTypeEnum.IN_ORDER_TYPE.getValue(), businInShelfS.getOrderType());
            wcsBo.setUpperOrderNo(busin.getUpperOrderNo());
            wcsBo.setOrderNo(busin.getOrderNo());
            wcsBo.setUpperOrderLineId(busin.getLineId() + "");
            wcsBo.setUpperOrderType(orderType);
            Long currentBranchId = SecurityUtils.getCurrentBranchId();
            // The location must be in the current branch and of LTK storage type. The id filter
            // applies only when actualLocationId is above 0, so 0 selects any LTK location of the
            // branch. limit 1 keeps a single row.
            BaseLocation baseLocation = iBaseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getBranchId, currentBranchId).eq(busin.getActualLocationId() > 0, BaseLocation::getId, busin.getActualLocationId()).eq(BaseLocation::getStorageType, StorageType.LTK.getValue()).last("limit 1"));
            wcsBo.setBigLocation(baseLocation.getLocationCode());
            wcsBo.setProductCode(goods.getGoodNo());
            // Decimal quantities are truncated by longValue and intValue, so 12.7 would be sent as
            // 12.
            wcsBo.setProductNum(busin.getQty().longValue());
            wcsBo.setProductCase(busin.getCaseQty().intValue());
            wcsBo.setProductPiece(busin.getPieceQty().intValue());
            wcsBo.setPriority(1L);
            wcsBo.setLotno(busin.getBatchNo());
            wcsBo.setProductionDate(busin.getProductionDate());
            wcsBo.setExpiredDate(busin.getExpiredDate());
            BaseContainer byId = iBaseContainerService.getById(busin.getContainerId());
            // The container code comes from the line's container id, which may be the merged
            // container set in confirmShelf.
            wcsBo.setUpperContainerNo(byId.getContainerCode());
            wcsBo.setInLtkArea(goods.getInLtkArea());
            wcsBo.setProductName(goods.getGoodName());
            wcsBo.setClassify(goods.getClassify());
            wcsBo.setSpecifications(goods.getSpecifications());
            wcsBo.setUnit(goods.getUnit());
            wcsBo.setInLtkArea(goods.getInLtkArea());
            wcsBo.setCreateBy(SecurityUtils.getNickName());
            wcsBo.setAbcClassify(goods.getAbcClassify());
            wcsBo.setQualityStatus(busin.getQualityStatus());
            wcsReserveInTaskBos.add(wcsBo);
        }
        return wcsReserveInTaskBos;
    }

    /**
     * 生成立库出库任务
     *
     * @param orderType 上级单据类型
     * @return
     */
    public List<WcsReserveOutTaskBo> AndPullOutTheLibrary(List<BusinInShelfD> businLst, String orderType) {
        // Builds one reserve-out task per merged line, using the same branch and LTK location
        // lookup as toLTK.
        List<WcsReserveOutTaskBo> wcsReserveOutTaskBoList = new ArrayList<>();
        for (BusinInShelfD busin : businLst) {
            BaseGoods goods = iBaseGoodsService.getById(busin.getGoodId());
            WcsReserveOutTaskBo bo = new WcsReserveOutTaskBo();
            bo.setOrderNo(busin.getOrderNo());
            bo.setUpperOrderNo(busin.getUpperOrderNo());
            bo.setUpperOrderLineId(busin.getLineId().intValue());
            bo.setUpperOrderType(OrderOutType.HTCK.getDesc());
            Long currentBranchId = SecurityUtils.getCurrentBranchId();
            BaseLocation baseLocation = iBaseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getBranchId, currentBranchId).eq(busin.getActualLocationId() > 0, BaseLocation::getId, busin.getActualLocationId()).eq(BaseLocation::getStorageType, StorageType.LTK.getValue()).last("limit 1"));
            bo.setBigLocation(baseLocation.getLocationCode());
            bo.setState(busin.getStockStatus());
            // The upper order type is written twice; the orderType argument, set second, is what
            // is sent.
            bo.setUpperOrderType(orderType);
            bo.setProductName(goods.getGoodName());
            bo.setClassify(goods.getClassify());
            bo.setSpecifications(goods.getSpecifications());
            bo.setUnit(goods.getUnit());
            bo.setProductCode(goods.getGoodNo());
            // Quantities are fixed at one unit and one case with no pieces, independent of the
            // line's quantity.
            bo.setProductNum(1L);
            bo.setProductCase(1);
            bo.setProductPiece(0);
            bo.setPriority(1L);
            bo.setLotno(busin.getBatchNo());
            bo.setProductionDate(busin.getProductionDate());
            bo.setExpiredDate(busin.getExpiredDate());
            bo.setCreateBy(SecurityUtils.getUsername());
            // The container number sent is the line's mergeBox value as set in confirmShelf.
            bo.setUpperContainerNo(busin.getMergeBox());
            wcsReserveOutTaskBoList.add(bo);
        }
        return wcsReserveOutTaskBoList;
    }

    /**
     * 确认上架
     *
     * @param bo
     * @return
     */
    @Deprecated
    public Result<Boolean> confirmShelfVPT(BusinInShelfConfirmBo bo, boolean tag) {

        // Runs the same validation as confirmShelf; this method has no @Transactional of its own.
        Result<Boolean> result = confirmCheck(bo);
        if (!Result.isOk(result)) {
            return result;
        }
        BusinInShelfS businInShelfS = this.getById(bo.getId());
        BusinInShelfD businInShelfD = iBusinInShelfDService.getById(bo.getDid());
        // With tag set, a non-empty waybill number means the line was already shelved by this
        // flow, which stamps "RF" into it below.
        if (tag && StringUtils.isNotEmpty(businInShelfD.getWaybillNo())) {
            return Result.err().msg("该任务已上架完成，请勿重复上架");
        }
        BaseGoods baseGoodsById = iBaseGoodsService.getById(businInShelfD.getGoodId());
        // extend4 records the line's original qty the first time only, before any split changes
        // qty.
        if (StringUtils.isBlank(businInShelfD.getExtend4())) {
            businInShelfD.setExtend4(businInShelfD.getQty().toString());
        }
        Long locationId = businInShelfD.getLocationId();
        if (StringUtils.isNotEmpty(bo.getActualLocationCode())) {
            BaseLocation baseLocation = iBaseLocationService.queryLocationByCode(bo.getActualLocationCode());
            locationId = baseLocation.getId();
        }
        if (locationId == null) {
            log.error("未获取到上架货位，请扫描货位上架" + JSONObject.toJSONString(businInShelfD));
            return Result.err().msg("未获取到上架货位，请扫描货位上架");
        }
        BaseGoods goods = iBaseGoodsService.getById(businInShelfD.getGoodId());

        BusinInShelfD businInShelfDSplit = null;
        PdaBaseDpsQueryBo baseDpsQueryBo = new PdaBaseDpsQueryBo();
        // The light-close request is built up front for the target location. It is sent either
        // when the open quantity is exceeded or after a successful shelving. A location id with no
        // row fails here.
        BaseLocation one = iBaseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getId, locationId));
        baseDpsQueryBo.setLocationCode(one.getLocationCode());
        businInShelfD.setActualLocationId(locationId);
        // Planned and actual location are both set to the target, so the stock release below works
        // on the same location as the new pre-occupation.
        businInShelfD.setLocationId(locationId);
        baseDpsQueryBo.setAccessFlag(0);
        String jsonText = JSONObject.toJSONString(baseDpsQueryBo);
        // 处理数量,实际数量小于计划数量的时候新增一条
        BigDecimal actualQty = bo.getCaseQty().multiply(goods.getPackageQty()).add(bo.getPieceQty());
        BigDecimal idealQty = businInShelfD.getCaseQty().multiply(goods.getPackageQty()).add(businInShelfD.getPieceQty());
        // Same split as confirmShelf: the line shrinks to actualQty, and a copy without an id
        // carries the rest as cases and pieces.
        if (actualQty.compareTo(idealQty) < 0) {
            businInShelfD.setQty(actualQty);
            businInShelfD.setCaseQty(bo.getCaseQty());
            businInShelfD.setPieceQty(bo.getPieceQty());
            businInShelfDSplit = BeanUtil.toBean(businInShelfD, BusinInShelfD.class);
            BigDecimal splitQty = idealQty.subtract(actualQty);
            BigDecimal[] divides = splitQty.divideAndRemainder(goods.getPackageQty());
            businInShelfDSplit.setId(null);
            businInShelfDSplit.setQty(splitQty);
            businInShelfDSplit.setCaseQty(divides[0]);
            businInShelfDSplit.setPieceQty(divides[1]);
        }

        String userName;
        if (StringUtils.isNotBlank(businInShelfD.getShelfUser())) {
            userName = businInShelfD.getShelfUser();
        } else {
            userName = SecurityUtils.getUsername();
        }
        businInShelfD.setActualLocationId(locationId);
        businInShelfD.setLineStatus(ShelfStatusEnum.FINISHED_SHELF.getValue());
        // "RF" in the waybill number is the marker that the tag check above looks for.
        businInShelfD.setWaybillNo("RF");
        businInShelfD.setShelfUser(userName);
        businInShelfD.setShelfDate(new Date());
        // 处理 上层单据，按入库单据类型的字典样式区分
        String sysCssClass = sysDictDataService.selectCssClass(DictTypeEnum.IN_ORDER_TYPE.getValue(), businInShelfS.getOrderType(), businInShelfD.getBranchId());
        // Both dictionary css-class cases look up the billing line the same way: by upper line id,
        // falling back to the billing line with that id.
        BusinInBillingD businInBillingD = null;
        if (("1".equals(sysCssClass))) {
            businInBillingD = iBusinInBillingDService.getOne(new LambdaQueryWrapper<BusinInBillingD>().eq(BusinInBillingD::getUpperLineId, businInShelfD.getUpperLineId()));
            if (null == businInBillingD) {
                businInBillingD = iBusinInBillingDService.getById(businInShelfD.getUpperLineId());
            }
        } else {
            businInBillingD = iBusinInBillingDService.getOne(new LambdaQueryWrapper<BusinInBillingD>().eq(BusinInBillingD::getUpperLineId, businInShelfD.getUpperLineId()));
            if (null == businInBillingD) {
                businInBillingD = iBusinInBillingDService.getById(businInShelfD.getUpperLineId());
            }
        }
        // 上架数量判断
        BigDecimal shelfQty = businInBillingD.getQty().subtract(businInBillingD.getActualQty()).subtract(businInBillingD.getDiffQty());
        businInBillingD.setLineStatus(BillingStatusEnum.PART_SHELF.getValue());
        // Exceeding the open quantity closes the light before the error is returned, and nothing
        // has been saved at that point.
        if (actualQty.compareTo(shelfQty) == 1) {
            JSONObject jsonObject = dpsClient.doPost(DpsInterfaceEnums.STORAGECLOSELIGHTS.getValue(), jsonText);
            log.error("电子标签上架任务闭灯:你上架的商品不足可能已经被其他人上架了==========>" + JSON.toJSONString(jsonObject));
            return Result.err().msg("你上架的商品不足可能已经被其他人上架了");
        }
        if (actualQty.compareTo(shelfQty) == 0) {
            businInBillingD.setLineStatus(BillingStatusEnum.FINISHED_SHELF.getValue());
        }
        // Same accumulation as confirmShelf; for example, packageQty 12 and a total of 90 gives 7
        // cases and 6 pieces.
        BigDecimal actualQtyS = businInBillingD.getActualQty().add(actualQty);
        businInBillingD.setActualQty(actualQtyS);
        BigDecimal[] qtyLst = actualQtyS.divideAndRemainder(goods.getPackageQty());
        businInBillingD.setActualCaseQty(qtyLst[0]);
        businInBillingD.setActualPieceQty(qtyLst[1]);
        businInBillingD.setLineStatus(ShelfStatusEnum.FINISHED_SHELF.getValue());

        // 根据质检标记和来源单号判断是否加库存
        boolean flag = true;
        // For NOCHECK goods, the receiving line is the shelf line's upper line; otherwise it is
        // reached through the billing line. flag stays true when extend3 is "0" or when the
        // receiving line's upper order number starts with "RK20". substring throws for an upper
        // order number shorter than four characters.
        if (IsCheckAcceptEnum.NOCHECK.getValue().equals(baseGoodsById.getIsCheckAccept())) {
            BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getById(businInShelfD.getUpperLineId());
            String substring = businInReceivingD.getUpperOrderNo().substring(0, 4);
            if (!"0".equals(businInShelfD.getExtend3()) && !"RK20".equals(substring)) {
                flag = false;
            }
        } else {
            BusinInBillingD businInBillingD1 = iBusinInBillingDService.getById(businInShelfD.getUpperLineId());
            BusinInReceivingD businInReceivingD = iBusinInReceivingDService.getById(businInBillingD1.getUpperLineId());
            String substring = businInReceivingD.getUpperOrderNo().substring(0, 4);
            if (!"0".equals(businInShelfD.getExtend3()) && !"RK20".equals(substring)) {
                flag = false;
            }
        }

        if (flag) {
            log.info("加库存");
            //加库存
            if (businInShelfD.getLocationId() != null) {
                // Both locations were set to the target above, so the release and the merge-box
                // pre-occupation act on one location.
                iStockLotService.releaseStockMergeBox(businInShelfD.getLocationId(), businInShelfD);
            }
            iStockLotService.preOccupiedStockMergeBox(businInShelfD.getActualLocationId(), businInShelfD, true);
            businInShelfD.setUpdateBy(userName);
            businInShelfS.setUpdateBy(userName);
            businInBillingD.setUpdateBy(userName);
            iBusinInShelfDService.updateById(businInShelfD);
            if (businInShelfDSplit != null) {
                iBusinInShelfDService.save(businInShelfDSplit);
            }
            // 修改入库上架汇总
            iBusinInShelfDService.updShelfStatus(businInShelfS);
            // 修改上级单据状态
            iBusinInBillingDService.updateById(businInBillingD);
            List<String> orderNos = new ArrayList<>();
            orderNos.add(businInBillingD.getOrderNo());
            iBusinInBillingSService.backUpdBillingStatusByOrderNos(orderNos);
            // The light is closed only after the line, split row, header and billing writes.
            JSONObject jsonObject = dpsClient.doPost(DpsInterfaceEnums.STORAGECLOSELIGHTS.getValue(), jsonText);
            log.info("电子标签上架任务闭灯:上架完成==========>" + JSON.toJSONString(jsonObject));
            List<Long> containerIds = new ArrayList<>();
            containerIds.add(businInShelfD.getContainerId());
        } else {
            // When flag is false, the line goes back to waiting: qty is restored from extend5 and
            // status is set to TO_SHELF. The split row, billing line and header are not written.
            // new BigDecimal throws when extend5 is null or not numeric.
            businInShelfD.setQty(new BigDecimal(businInShelfD.getExtend5()));
            businInShelfD.setLineStatus(ShelfStatusEnum.TO_SHELF.getValue());
            iBusinInShelfDService.updateById(businInShelfD);
        }
        // 删除没有明细的库存数据
        iStockLotService.removeUselessStockLot();
        return Result.ok();
    }

    /**
     * PDA RF手持机上架
     *
     * @param bo
     * @return
     */
    @Override
    @Transactional
    public Result<Boolean> confirmShelfRFV2(BusinInShelfConfirmBo bo) {

        // Runs the same validation as confirmShelf, but the target location always comes from the
        // scanned code.
        Result<Boolean> result = confirmCheck(bo);
        if (!Result.isOk(result)) {
            return result;
        }

        BusinInShelfS businInShelfS = this.getById(bo.getId());

        //根据上架工单查询收货任务
        List<BusinInReceivingD> listByOrderNo = iBusinInReceivingDService.getListByOrderNo(businInShelfS.getOrderNo());
        // All receiving lines for the header's order number are collected here, marked FINISH
        // further down, and written in one batch at the very end.
        List<BusinInReceivingD> receivingDS = new ArrayList<>();

        receivingDS.addAll(listByOrderNo);
        BusinInShelfD businInShelfD = iBusinInShelfDService.getById(bo.getDid());
        // The scanned code must resolve to a location, since its id becomes the actual location.
        BaseLocation baseLocation = iBaseLocationService.queryLocationByCode(bo.getActualLocationCode());
        BaseGoods goods = iBaseGoodsService.getById(businInShelfD.getGoodId());

        BusinInShelfD businInShelfDSplit = null;
        // 处理数量,实际数量小于计划数量的时候新增一条
        BigDecimal actualQty = bo.getCaseQty().multiply(goods.getPackageQty()).add(bo.getPieceQty());
        BigDecimal idealQty = businInShelfD.getCaseQty().multiply(goods.getPackageQty()).add(businInShelfD.getPieceQty());
        // Same partial split as confirmShelf; the remainder copy is built here.
        if (actualQty.compareTo(idealQty) < 0) {
            businInShelfD.setQty(actualQty);
            businInShelfD.setCaseQty(bo.getCaseQty());
            businInShelfD.setPieceQty(bo.getPieceQty());
            businInShelfDSplit = BeanUtil.toBean(businInShelfD, BusinInShelfD.class);
            BigDecimal splitQty = idealQty.subtract(actualQty);
            BigDecimal[] divides = splitQty.divideAndRemainder(goods.getPackageQty());
            businInShelfDSplit.setId(null);
            businInShelfDSplit.setQty(splitQty);
            businInShelfDSplit.setCaseQty(divides[0]);
            businInShelfDSplit.setPieceQty(divides[1]);
        }

        businInShelfD.setActualLocationId(baseLocation.getId());
        businInShelfD.setLineStatus(ShelfStatusEnum.FINISHED_SHELF.getValue());
        businInShelfD.setShelfUser(SecurityUtils.getUsername());
        businInShelfD.setShelfDate(new Date());

        //释放预占库存
        if (businInShelfD.getLocationId() != null) {
            // Stock pre-occupied at the planned location is released first and then re-occupied at
            // the scanned one, so a changed location moves the hold.
            iStockLotService.releaseStock(businInShelfD.getLocationId(), businInShelfD);
        }
        // 重新预占库存
        businInShelfD.setWaybillNo(String.valueOf(System.currentTimeMillis()));
        // The waybill number is stamped with the current epoch milliseconds before pre-occupying,
        // so the stock service sees it on the line.
        iStockLotService.preOccupiedStock(businInShelfD.getActualLocationId(), businInShelfD, true);
        iBusinInShelfDService.updateById(businInShelfD);

        // 收货工单状态更新
        receivingDS.forEach(item -> item.setLineStatus(LineStatusEnum.FINISH.getValue()));

        //判断是否所有订单已完成上架，并同步状态
        log.info("进入同步上架状态 = {}", businInShelfS);
        // An already finished header returns an error Result here. At this point the line and
        // stock are already updated, but the receiving lines and the header are not yet saved. No
        // exception is thrown, so the transaction keeps the writes made so far.
        if (businInShelfS.getOrderStatus().equals(ShelfStatusEnum.FINISHED_SHELF.getValue())) {
            return Result.err("上架完成");
        }
        // Lines are re-read after the update above, so the current line already counts as
        // finished.
        List<BusinInShelfD> shelfDS = iBusinInShelfDService.queryListBySid(businInShelfS.getId());
        if (org.apache.commons.collections4.CollectionUtils.isEmpty(shelfDS)) {
            return Result.err("架明细为空");
        }

        // The header becomes FINISHED when no line remains unfinished, and PART_SHELF otherwise;
        // with three lines of which two are finished, it becomes PART_SHELF.
        BusinInShelfD unShelfd = shelfDS.stream().filter(x -> !x.getLineStatus().equals(ShelfStatusEnum.FINISHED_SHELF.getValue())).findFirst().orElse(null);
        if (unShelfd == null) {
            businInShelfS.setOrderStatus(ShelfStatusEnum.FINISHED_SHELF.getValue());
        } else {
            if (!businInShelfS.getOrderStatus().equals(ShelfStatusEnum.PART_SHELF.getValue()))
                businInShelfS.setOrderStatus(ShelfStatusEnum.PART_SHELF.getValue());
        }
        this.updateById(businInShelfS);

        iBusinInReceivingDService.updateBatchById(receivingDS);

        List<Long> containerIds = new ArrayList<>();
        containerIds.add(businInShelfD.getContainerId());
        return Result.ok();
    }

    @Override
    public int updateByOrderNo(String orderNo, String FDocumentStatus) {
        // Delegates to the mapper's update by order number with the given document status and
        // returns its int result.
        return baseMapper.updateByOrderNo(orderNo, FDocumentStatus);
    }

    @Override
    public List<QueryShelfDsListVo> queryReturnErpShelf(ErpAuditBo bo) {
        // Delegates to the mapper query that lists shelf lines for the audit BO.
        return getBaseMapper().queryReturnErpShelf(bo);
    }

    @Override
    public boolean isExistsUnreceivedData(List<Long> dIds) {
        // 1. DId 获取订单
        final List<OrderEntriesBo> orderEntriesBos = businInShelfDMapper.selectEntryCountByIds(dIds);
        // Detail ids are grouped into entry counts per order number; when nothing is found the
        // method returns false with no update.
        if (CollectionUtils.isEmpty(orderEntriesBos)) return false;
        //2. 计算条目数
        final List<String> orderNos = orderEntriesBos.stream().map(OrderEntriesBo::getOrderNo).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(orderNos)) return false;
        // Source entry counts are loaded for the same order numbers so that each order can be
        // compared.
        final List<OrderEntriesBo> sourceOrders = businInOrderDMapper.selectSourceEntryCountByOrderNos(orderNos);

        // 3. 校验条目数
        orderEntriesBos.forEach(o -> {
            // An order with no source row is compared against an empty OrderEntriesBo. Every check
            // runs before the update loop, so any count mismatch throws ServiceException before
            // any order status changes.
            final OrderEntriesBo sourceEntriesBo = sourceOrders.stream().filter(s -> StringUtils.equals(s.getOrderNo(), o.getOrderNo()))
                    .findFirst().orElse(new OrderEntriesBo());
            // 检验条目数
            if (o.getCounts() != sourceEntriesBo.getCounts()) {
                throw new ServiceException("单子下还存在未收货/未验收的明细数据");
            }
        });

        //4. 更新状态
        orderEntriesBos.forEach(o -> {
            // Only when every order matches are all their order headers set to ERP_ORDER_FINISHED.
            businInOrderSMapper.updateOrderStatusByOrderNo(o.getOrderNo(), OderSStatusEnum.ERP_ORDER_FINISHED.getValue());
        });

        // Every path that returns gives false; an unmatched order is reported only through the
        // exception.
        return false;
    }
}
