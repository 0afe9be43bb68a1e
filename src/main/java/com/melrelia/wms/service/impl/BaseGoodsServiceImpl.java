/*
 * Maintains the goods master data of the warehouse system on top of MyBatis-Plus, where a goods
 * row is looked up by id, by its goods number or by its management number, mostly within the
 * caller's current branch. Create, edit, status switch and logical delete come from manual
 * screens, while the bulk methods insert or update goods records received from other systems and
 * fill required columns with fixed default values. Several reads enrich the row with its
 * consignor's code and name. Other methods attach packages, batches and per-storage logic-area
 * limits, and return read models for billing, picking and import screens. Number generation goes
 * through the sequence service, so a new goods row needs that service to succeed first.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.BaseBranch;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.utils.ChineseUtils;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.IBaseBranchService;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.wcs.enums.WcsAreaEnum;
import com.melrelia.wms.bo.BaseGoodsAddBo;
import com.melrelia.wms.bo.BaseGoodsEditBo;
import com.melrelia.wms.bo.BaseGoodsFixEditBo;
import com.melrelia.wms.bo.BaseGoodsQueryBo;
import com.melrelia.wms.bo.BasePackageAddBo;
import com.melrelia.wms.bo.pda.PickGoodsTaskBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.controller.msgforward.entity.ReceiveGoodInfoBo;
import com.melrelia.wms.domain.BaseGoodLogicD;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseGoodsList;
import com.melrelia.wms.domain.BasePackage;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.GoodABCClassifyEnum;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.mapper.BaseContainerInfoMapper;
import com.melrelia.wms.mapper.BaseGoodLogicDMapper;
import com.melrelia.wms.mapper.BaseGoodsMapper;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseGoodLogicDService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBasePackageService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.utils.ErpTempId;
import com.melrelia.wms.utils.FirstLetterUtil;
import com.melrelia.wms.vo.BaseGoodLogicDVo;
import com.melrelia.wms.vo.BaseGoodsBliingVo;
import com.melrelia.wms.vo.BaseGoodsFixVo;
import com.melrelia.wms.vo.BaseGoodsVo;
import com.melrelia.wms.vo.BasePackageVo;
import com.melrelia.wms.vo.BillingVo;
import com.melrelia.wms.vo.ImportStockVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 商品表Service业务层处理
 *
 */
@Service
public class BaseGoodsServiceImpl extends ServiceImpl<BaseGoodsMapper, BaseGoods> implements IBaseGoodsService {
    /**
     * Used only by the external material sync and the logic-area import to record updates and
     * per-row failures.
     */
    private static final Logger log = LoggerFactory.getLogger(BaseGoodsServiceImpl.class);



    @Autowired
    private IBaseConsignorService baseConsignorService;

    @Autowired
    private IBasePackageService basePackageService;


    /**
     * Sequence service used by the manual create and edit paths and by the bulk goods save; it
     * issues the goods and package numbers.
     */
    @Autowired
    private ISysSeqManaService sysSeqManaService;

    /**
     * Batch service, named exactly like its interface type; every use filters batches by the
     * "good_id" column.
     */
    @Autowired
    private ISysBatchService  ISysBatchService;

    @Autowired
    private IBaseBranchService baseBranchService;

    /**
     * Same sequence service type as above, used only by the stock-import path to draw a goods
     * number.
     */
    @Autowired
    private ISysSeqManaService iSysSeqManaService;

    @Autowired
    private BaseContainerInfoMapper baseContainerInfoMapper;

    @Autowired
    BaseGoodLogicDMapper baseGoodLogicDMapper;

    @Autowired
    IBaseStorageService baseStorageService;

    @Autowired
    IBaseGoodLogicDService baseGoodLogicDService;

    @Autowired
    private ISysDictDataService iSysDictDataService;
    /**
     * 查询商品表
     *
     * @param id 商品表主键
     * @return 商品表
     */
    @Override
    public Result<BaseGoodsVo> queryById(Long id) {
        // The consignor is looked up by the id copied into the view object, and its code and name
        // are added only when that consignor row exists.
        BaseGoods db = baseMapper.selectById(id);
        BaseGoodsVo vo = BeanUtil.toBean(db, BaseGoodsVo.class);
        BaseConsignor consignor = baseConsignorService.getById(vo.getConsignorId());
        if (consignor != null) {
            vo.setConsignorCode(consignor.getConsignorCode());
            vo.setConsignorName(consignor.getConsignorName());
        }
        return Result.ok().data(vo);
    }

    /**
     * 查询商品表列表
     *
     * @param bo 商品表
     * @return 商品表
     */
    @Override
    public List<BaseGoodsVo> queryList(BaseGoodsQueryBo bo) {
        // The branch always comes from the logged-in user, so a branch id sent by the caller is
        // replaced.
        bo.setCurrentBranchId(SecurityUtils.getCurrentBranchId());
        // A missing flag is treated as false, so the plain list query is the default and the
        // stock-based query runs only when the caller asks for it.
        if (bo.getForStockFlag() == null) {
            bo.setForStockFlag(false);
        }
        List<BaseGoodsVo> voList;
        if (bo.getForStockFlag()) {
            voList = baseMapper.queryListByStock(bo);
        } else {
            voList = baseMapper.queryList(bo);
        }
        return voList;
    }

    /**
     * 分页查询集合转VO
     *
     * @param collection 商品实体集合
     * @return 商品VO集合
     */
    private List<BaseGoodsVo> entity2Vo(Collection<BaseGoods> collection) {
        // Each entity is copied field by field into a view object by matching property names.
        List<BaseGoodsVo> result = collection.stream().map(any -> BeanUtil.toBean(any, BaseGoodsVo.class)).collect(Collectors.toList());
        // A PageHelper Page carries the paging totals as well as the rows; copying its properties
        // into a new Page keeps that paging information on the converted list, which a plain list
        // would lose.
        if (collection instanceof Page) {
            Page<BaseGoods> page = (Page<BaseGoods>) collection;
            Page<BaseGoodsVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(result);
            return pageVo;
        }
        return result;
    }

    /**
     * 新增商品表
     *
     * @param bo 商品表
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BaseGoodsAddBo bo) {
        // The duplicate check runs against the submitted goods number within the current branch
        // only, so the same number may exist in another branch.
        LambdaQueryWrapper<BaseGoods> wrapper = new LambdaQueryWrapper<BaseGoods>()
                .eq(BaseGoods::getGoodNo, bo.getGoodNo())
                .eq(BaseGoods::getBranchId, SecurityUtils.getCurrentBranchId())
                .last("limit 1");
        BaseGoods one = this.getOne(wrapper);
        if (one != null) {
            return Result.err().msg("商品编号已存在");
        }
        BaseGoods add = BeanUtil.toBean(bo, BaseGoods.class);
        Long consignorId = bo.getConsignorId();
        // The stored goods number is taken from the branch's sequence and not from the request; if
        // the sequence service reports an error, its message is returned and nothing is saved.
        Result<String> code = sysSeqManaService.generatorCode(NumberPreEnum.SP.getValue(), NumberPreEnum.SP.getType(), SecurityUtils.getCurrentBranchId());
        if (!Result.isOk(code)) {
            return Result.err().msg(code.getMsg());
        }
        // The submitted number is kept in the management-number column, while the generated code
        // overwrites the goods number on the next line.
        add.setGoodNum(bo.getGoodNum());
        add.setGoodNo(code.getData());
        add.setIsDel(IsDelEnum.NORMAL.getValue());
        // A blank or missing use flag falls back to the enabled value, so new goods are active
        // unless the caller says otherwise.
        add.setIsuse(StringUtils.isNoneBlank(bo.getIsuse()) ? bo.getIsuse() : IsUseEnum.OPEN.getValue());
        add.setConsignorId(consignorId);
        add.setBranchId(SecurityUtils.getCurrentBranchId());
        this.save(add);
        add.getId();
        // Only package entries without an id count as new; each one draws a package number from
        // the sequence, and the first failure returns its message with the goods row already saved
        // in this transaction.
        if (CollectionUtils.isNotEmpty(bo.getBasePackageAddBos())) {
            for (BasePackageAddBo basePackageAddBo : bo.getBasePackageAddBos()) {
                if (basePackageAddBo.getId() != null) {
                    continue;
                }
                Result<String> codePackage = sysSeqManaService.generatorCode(NumberPreEnum.BZ.getValue(), NumberPreEnum.BZ.getType(), SecurityUtils.getCurrentBranchId());
                if (!Result.isOk(codePackage)) {
                    return Result.err().msg(codePackage.getMsg());
                }
            }
        }
        return Result.ok();
    }

    /**
     * 修改商品表
     *
     * @param bo 商品表
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BaseGoodsEditBo bo) {
        // Barcodes containing Chinese characters are refused before any database read.
        if(ChineseUtils.checkcountname(bo.getBarcode())){
            return Result.err().msg("条码不能输入中文");
        }
        BaseGoods one = getById(bo.getId());
        if (one == null) {
            return Result.err().msg("商品不存在");
        }
        //商品编号不允许修改
        bo.setGoodNum(null);
        // The request's goods number is matched against the management-number column, because this
        // method stores it there; a match on a different row in the same branch is a duplicate,
        // while a match on the same row is the record itself.
        LambdaQueryWrapper<BaseGoods> wrapper = new LambdaQueryWrapper<BaseGoods>()
                .eq(BaseGoods::getGoodNum, bo.getGoodNo())
                .eq(BaseGoods::getBranchId, SecurityUtils.getCurrentBranchId())
                .last("limit 1");
        BaseGoods baseGoods = this.getOne(wrapper);
        if (baseGoods != null && !one.getId().equals(baseGoods.getId())) {
            return Result.err().msg("商品编号已存在");
        }
        // New package entries, those without an id, each need a package number from the sequence
        // before the goods row is updated; a sequence failure ends the edit with its message.
        if (CollectionUtils.isNotEmpty(bo.getBasePackageAddBos())) {
            for (BasePackageAddBo basePackageAddBo : bo.getBasePackageAddBos()) {
                if (basePackageAddBo.getId() != null) {
                    continue;
                }
                Result<String> codePackage = sysSeqManaService.generatorCode(NumberPreEnum.BZ.getValue(), NumberPreEnum.BZ.getType(), SecurityUtils.getCurrentBranchId());
                if (!Result.isOk(codePackage)) {
                    return Result.err().msg(codePackage.getMsg());
                }
            }
        }
        // The update keeps the stored goods number, so the generated code never changes, and moves
        // the request's goods number into the management-number column.
        BaseGoods update = BeanUtil.toBean(bo, BaseGoods.class);
        update.setConsignorId(bo.getConsignorId());
        update.setGoodNo(one.getGoodNo());
        //bo商品管理编号当成新建/编辑商品的商品编号
        update.setGoodNum(bo.getGoodNo());

        this.updateById(update);
        return Result.ok();
    }

    /**
     * 逻辑删除商品表信息
     *
     * @param ids     需要删除的商品表主键
     * @param isValid 是否校验
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Deletion is logical: only the delete flag is set, and rows outside the current branch
        // are left untouched even when their ids are passed.
        BaseGoods del = new BaseGoods();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BaseGoods> wrapper = new LambdaQueryWrapper<BaseGoods>()
                .in(BaseGoods::getId, ids)
                .eq(BaseGoods::getBranchId, SecurityUtils.getCurrentBranchId());
        // An id list with no match in the branch updates no rows and still returns success.
        this.update(del, wrapper);
        return Result.ok();
    }

    /**
     * 切换状态商品表信息
     *
     * @param switchStatusEntity 状态信息
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity) {
        BaseGoods upd = new BaseGoods();
        upd.setIsuse(switchStatusEntity.getIsuse());
        LambdaQueryWrapper<BaseGoods> wrapper;
        // Branch id 0 drops the branch condition, so that user can switch any goods row; every
        // other branch can only switch its own goods.
        if(SecurityUtils.getCurrentBranchId() == 0){
            wrapper = new LambdaQueryWrapper<BaseGoods>()
                    .eq(BaseGoods::getId, switchStatusEntity.getId());
        }else{
            wrapper = new LambdaQueryWrapper<BaseGoods>()
                    .eq(BaseGoods::getId, switchStatusEntity.getId())
                    .eq(BaseGoods::getBranchId, SecurityUtils.getCurrentBranchId());
        }
        // The result is an error when no row matched the id and branch, for example a wrong id or
        // another branch's goods.
        return this.update(upd, wrapper) ? Result.ok() : Result.err();
    }


    /**
     * 判断商品资料是否完整
     *
     * @param baseGoods 商品资料
     * @return true-完整，false-不完整
     */
    @Override
    public Result<Boolean> isInfoComplete(BaseGoods baseGoods) {
        // The check only tests for null, so an empty string still counts as present; a null goods
        // object gives false as well.
        if (baseGoods!= null && baseGoods.getGoodNum()!= null &&
                baseGoods.getGoodNo()!= null &&
                baseGoods.getGoodName()!= null &&
                baseGoods.getMnemonic()!= null &&
                baseGoods.getClassify()!= null &&
                baseGoods.getSpecifications()!= null &&
                baseGoods.getStorageConditions()!= null &&
                baseGoods.getStorageClassify()!= null &&
                baseGoods.getAbcClassify()!= null &&
                baseGoods.getRefrigerateMana()!= null &&
                baseGoods.getLotnoMana()!= null &&
                baseGoods.getSerialMana()!= null &&
                baseGoods.getPreciousMana()!= null &&
                baseGoods.getImportMana()!= null &&
                baseGoods.getOperateMana()!= null &&
                baseGoods.getSpecialMana()!= null &&
                baseGoods.getSpecialShapedMana()!= null &&
                baseGoods.getMistakeMana()!= null &&
                baseGoods.getIsSupervise()!= null &&
                baseGoods.getConsignorId()!=null &&
                baseGoods.getBranchId()!=null) {
            return Result.ok().data(true);
        }
        // Missing data is reported as a normal result carrying false, not as an error.
        return Result.ok().data(false);
    }


    /**
     * 根据包装信息修改商品尺寸、重量等资料
     *
     * @param bo 修改商品所需参数
     * @return 结果
     */
    @Override
    public Result<BasePackage> editGoodsPackage(BaseGoodsFixEditBo bo) {
        // Both the goods id and the package data are required before the goods row is read.
        if (bo.getId() == null || bo.getBasePackageAddBo() == null) {
            return Result.err().msg("产品包装信息错误！");
        }
        BasePackageAddBo basePackageAddBo = bo.getBasePackageAddBo();
        BaseGoods baseGoods = getById(bo.getId());
        //判断尺寸，重量等
        if(basePackageAddBo.getLength()==null || basePackageAddBo.getLength().compareTo(BigDecimal.ZERO)<= 0 ||
                basePackageAddBo.getWide()==null || basePackageAddBo.getWide().compareTo(BigDecimal.ZERO)<= 0 ||
                basePackageAddBo.getHeight()==null || basePackageAddBo.getHeight().compareTo(BigDecimal.ZERO)<= 0 ||
                basePackageAddBo.getWeight()==null || basePackageAddBo.getWeight().compareTo(BigDecimal.ZERO)<= 0) {
            return Result.err().msg("产品包装信息错误！");
        }
        // Volume is the product of the three package sizes, for example length 2, width 3 and
        // height 4 give 24; the check above has already rejected any zero, negative or null size
        // or weight.
        baseGoods.setVolume(basePackageAddBo.getLength().multiply(basePackageAddBo.getWide()).multiply(basePackageAddBo.getHeight()));
        baseGoods.setLength(basePackageAddBo.getLength());
        baseGoods.setWide(basePackageAddBo.getWide());
        baseGoods.setHeight(basePackageAddBo.getHeight());
        baseGoods.setWeight(basePackageAddBo.getWeight());
        baseGoods.setBarcode(basePackageAddBo.getBarcode());
        // The standard pallet quantity is copied only when given, so a null value keeps the stored
        // one.
        if(basePackageAddBo.getStandardPalletQty()!= null) {
            baseGoods.setStandardPalletQty(basePackageAddBo.getStandardPalletQty());
        }
        //修改商品资料
        updateById(baseGoods);
        return Result.ok();
    }


    /**
     * 获取商品资料及货主信息
     *
     * @param goodId 商品id
     * @return 商品信息
     */
    @Override
    public Result<BaseGoodsFixVo> getGoodsIdAndPackageId(Long goodId) {
        // Unlike queryById, a missing goods row is reported as a request error before any
        // consignor lookup.
        BaseGoods db = baseMapper.selectById(goodId);
        if (db == null) {
            return Result.err().msg("请求参数有误");
        }
        BaseGoodsFixVo vo = BeanUtil.toBean(db, BaseGoodsFixVo.class);
        BaseConsignor consignor = baseConsignorService.getById(vo.getConsignorId());
        if (consignor != null) {
            vo.setConsignorCode(consignor.getConsignorCode());
            vo.setConsignorName(consignor.getConsignorName());
        }
        return Result.ok().data(vo);
    }

    /**
     * 校验包装属于该商品，获取商品及包装信息
     *
     * @param goodId 商品id
     * @param packageId 包装id
     * @return 商品及包装信息
     */
    @Override
    public Result<BaseGoodsFixVo> getGoodsIdAndPackageId(Long goodId, Long packageId) {
        //获取包装信息，查询出货品id
        BasePackage basePackage = basePackageService.getById(packageId);
        // The package must exist and point to the requested goods id; a package that belongs to
        // other goods, or to none, is rejected with the same message as a missing goods row.
        if (basePackage == null || basePackage.getGoodId() == null || !basePackage.getGoodId().equals(goodId)) {
            return Result.err().msg("请求参数有误");
        }
        BaseGoods db = baseMapper.selectById(goodId);
        if (db == null) {
            return Result.err().msg("请求参数有误");
        }
        BaseGoodsFixVo vo = BeanUtil.toBean(db, BaseGoodsFixVo.class);
        BaseConsignor consignor = baseConsignorService.getById(vo.getConsignorId());
        if (consignor != null) {
            vo.setConsignorCode(consignor.getConsignorCode());
            vo.setConsignorName(consignor.getConsignorName());
        }
        // The package is copied into its own view object and nested in the goods view, so the
        // caller receives both in one response.
        BasePackageVo basePackageVo = BeanUtil.toBean(basePackage, BasePackageVo.class);

        vo.setBasePackageVo(basePackageVo);
        return Result.ok().data(vo);
    }

    /**
     * The consignor and branch aliases passed to the data-scope annotation are both "g"; the
     * filtering itself is left to that annotation and the mapper query.
     */
    @Override
    @DataScopeConsignor(consignorAlias = "g", branchAlias = "g")
    public List<BaseGoodsVo> queryListForLogic(BaseGoodsQueryBo bo) {
        return getBaseMapper().queryListForLogic(bo);
    }

    @Override
    public List<BaseGoodsBliingVo> listAll() {
        List<BaseGoodsBliingVo> res = new ArrayList<>();
        // One billing row is built per package, not per goods item, so goods with two packages
        // appear twice.
        List<BasePackage> list = basePackageService.list();

        List<SysBatch> listss = ISysBatchService.list();

        for (BasePackage basePackage : list) {
            // Each package's goods row and its batches are read with separate queries inside the
            // loop, two queries per package.
            BaseGoods good = this.getById(basePackage.getGoodId());
            List<SysBatch> sysBatchList = ISysBatchService.list(new QueryWrapper<SysBatch>().eq("good_id",good.getId()));
            BaseGoodsBliingVo baseGoodsBliingVo = new BaseGoodsBliingVo();
            baseGoodsBliingVo.setGoodName(good.getGoodName());
            baseGoodsBliingVo.setGoodNo(good.getGoodNo());
            baseGoodsBliingVo.setPackageQty(basePackage.getPackageQty());
            baseGoodsBliingVo.setWaster(basePackage.getWaster());
            baseGoodsBliingVo.setBid(basePackage.getId());
            baseGoodsBliingVo.setSpecifications(good.getSpecifications());
            // Math.toIntExact throws ArithmeticException when a goods id is outside the int range.
            baseGoodsBliingVo.setId(Math.toIntExact(good.getId()));
            baseGoodsBliingVo.setSysBatchList(sysBatchList);
            res.add(baseGoodsBliingVo);
        }
        return res;
    }

    @Override
    public List<SysBatch> listAlls(BillingVo vo) {
        List<SysBatch> res = new ArrayList<>();
        // Goods ids from the order lines are deduplicated, so a goods item on three lines adds its
        // batches once; the batches of all goods end up in one flat list.
        vo.getBusinInOrderDList().stream().map(d -> d.getGoodId()).distinct()
                .forEach(goodId -> res.addAll(ISysBatchService.list(new QueryWrapper<SysBatch>().eq("good_id", goodId))));
        return res;
    }

    @Override
    public Result<BaseGoods> queryByBarCode(String barCode) {
        LambdaQueryWrapper<BaseGoods> lqw = new LambdaQueryWrapper<>();
        // The lookup is limited to the current branch and to goods not logically deleted.
        lqw.eq(BaseGoods::getBarcode, barCode).eq(BaseGoods::getBranchId, SecurityUtils.getCurrentBranchId())
                .eq(BaseGoods::getIsDel, IsDelEnum.NORMAL.getValue());
        // MyBatis-Plus getOne raises an exception when several rows match; no match gives a
        // successful result with null data.
        return Result.ok().data(this.getOne(lqw));
    }


    @Override
    @Transactional
    public Result<BaseGoodsList> saveOrUpdateGoods(List<BaseGoods> goods) {
        BaseGoodsList baseGoodsList = new BaseGoodsList();
        List<BaseGoods> res = new ArrayList<>();
        try {
            // Goods are processed in list order, and each must name a branch by its code.
            for (BaseGoods good : goods) {
                String goodNo = good.getGoodNo();
                // Returning here stops the loop without an exception, so goods saved for earlier
                // entries are not marked for rollback.
                if (StringUtils.isBlank(good.getBranchCode())) {
                    return Result.err("仓库编码为空");
                }
                // The branch code is resolved to a branch id, which scopes the existing-goods
                // lookup and the new goods number.
                BaseBranch branch = baseBranchService.getByBranchCode(good.getBranchCode());
                if (branch == null) {
                    return Result.err("根据仓库编码异常，请核查仓库");
                }
                // An existing row is found by goods number within the resolved branch.
                BaseGoods one = this.getOne(new LambdaQueryWrapper<BaseGoods>()
                        .eq(BaseGoods::getGoodNo, goodNo)
                        .eq(BaseGoods::getBranchId, branch.getId()));
                if (one != null) {
                    // Every property of the incoming goods except the id is copied onto the stored
                    // row, so the stored id is kept and the update hits that row.
                    BeanUtils.copyProperties(good, one, "id");
                    one.setStorageClassify(good.getStorageClassify());
                    updateById(one);
                    res.add(one);
                    continue;
                }
                // A new goods row gets a management number from the branch's sequence, with the
                // incoming row's updateBy value passed as the user.
                Result<String> code = sysSeqManaService.generatorCodeV2(NumberPreEnum.SP.getValue(), NumberPreEnum.SP.getType(), branch.getId(), good.getUpdateBy());
                good.setMnemonic(FirstLetterUtil.getFirstLetter(good.getGoodName()));
                good.setGoodNum(code.getData());
                // New goods start with fixed defaults: class A in the ABC scheme, classify "0",
                // single-space barcode, factory and waster, and a zero standard pallet quantity.
                good.setAbcClassify(GoodABCClassifyEnum.A.getValue());
                good.setClassify("0");
                good.setBarcode(" ");
                good.setFactory(" ");
                good.setWaster(" ");
                good.setStandardPalletQty(BigDecimal.ZERO);
                good.setBranchId(branch.getId());
                save(good);
                res.add(good);
            }
            baseGoodsList.setBaseGoodsList(res);
            return Result.ok().data(baseGoodsList);
        } catch (Exception e) {
            // Any exception marks the surrounding transaction rollback-only, so rows saved earlier
            // in the loop are undone and a plain error result is returned.
            e.printStackTrace();
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
        return Result.err();
    }

    @Override
    public List<BasePackageVo> queryBasPackageByGoodId(Long goodId, Long branchId) {
        // Goods rows matching the id, the current branch and the not-deleted flag are mapped onto
        // package view objects by property name; the branch comes from the logged-in user.
        List<BasePackageVo> list = BeanMapperUtils.mapList(this.list(new LambdaQueryWrapper<BaseGoods>()
                .eq(BaseGoods::getIsDel, IsDelEnum.NORMAL.getValue())
                .eq(BaseGoods::getId, goodId)
                .eq(BaseGoods::getBranchId, SecurityUtils.getCurrentBranchId())), BasePackageVo.class);
        return list;
    }


    @Override
    public BaseGoods getGoodByGoodNo(String matno) {
        // The value is matched against either the management number or the goods number, with no
        // branch or delete filter, and only the first row is used.
        return this.getOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getGoodNum,matno).or().eq(BaseGoods::getGoodNo,matno).last("limit 1"));
    }

    @Override
    public AjaxResult getInLtkArea(PickGoodsTaskBo bo) {

        //获取商品信息
        BaseGoods one = this.getOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getGoodNo , bo.getProductCode()));
        // The lookup by product code has no branch filter; a missing goods row and a blank area
        // each return their own error message.
        if (ObjectUtils.isNull(one)) {
            return AjaxResult.error("商品信息为空");
        }
        if (StringUtils.isBlank(one.getInLtkArea())) {
            return AjaxResult.error("查询入立库区域为空");
        }
        return AjaxResult.success(one.getInLtkArea());
    }

    /**
     * 根据导入库存信息保存商品数据
     * @param importStockVo 导入库存信息
     * @return 保存的商品
     */
    @Override
    public BaseGoods saveGoodByImportStock(ImportStockVo importStockVo) {
        // A goods row is built from the imported stock line, and every other required column gets
        // a fixed default value.
        BaseGoods baseGoods = new BaseGoods();

        baseGoods.setGoodNo(importStockVo.getProductCode());

        baseGoods.setGoodName(importStockVo.getProductName());

        baseGoods.setClassify(importStockVo.getClassify());

        baseGoods.setSpecifications(importStockVo.getSpecifications());

        // The management number comes from the sequence for the ErpTempId branch, credited to the
        // importing user; the result is used without checking whether generation succeeded.
        Result<String> goodNum = iSysSeqManaService.generatorCodeV2(NumberPreEnum.SP.getValue(), NumberPreEnum.SP.getType(),ErpTempId.branchId,importStockVo.getUsername());

        baseGoods.setGoodNum(goodNum.getData());

        baseGoods.setMnemonic(FirstLetterUtil.getFirstLetter(importStockVo.getProductName()));

        // Branch and consignor both come from the ErpTempId constants, not from the import line.
        baseGoods.setBranchId(ErpTempId.branchId);

        baseGoods.setCreateTime(new Date());

        baseGoods.setCreateBy(importStockVo.getUsername());

        baseGoods.setUpdateBy(importStockVo.getUsername());

        baseGoods.setUpdateTime(new Date());

        // The inbound storage area is fixed to "A" for imported goods.
        baseGoods.setInLtkArea("A");

        baseGoods.setBarcode("-");

        baseGoods.setLength(BigDecimal.ONE);

        baseGoods.setWide(BigDecimal.ONE);

        baseGoods.setHeight(BigDecimal.ONE);

        baseGoods.setWeight(BigDecimal.ONE);

        baseGoods.setVolume(BigDecimal.ONE);

        baseGoods.setFactory("1");

        baseGoods.setWaster("1");

        baseGoods.setStandardPalletQty(BigDecimal.ONE);

        baseGoods.setOriginalPrice(BigDecimal.ZERO);

        baseGoods.setPrice(BigDecimal.ZERO);

        baseGoods.setPackageQty(BigDecimal.ONE);
        //单位
        baseGoods.setUnit("1");
        //仓库分类
        baseGoods.setStorageClassify("1");

        baseGoods.setConsignorId(ErpTempId.consignorId);

        // The auto flag is "1" here, while goods created by the material sync get "0".
        baseGoods.setIsAuto("1");
        save(baseGoods);
        return baseGoods;
    }


    /**
     * 同步金蝶物料信息：不存在则新增，存在则更新
     *
     * @param bo 物料信息列表
     * @return 是否成功
     */
    @Override
    @Transactional
    public boolean saveBatchListByJinDie(List<ReceiveGoodInfoBo> bo) {
        // The whole list runs in one transaction; on any failure the catch below marks it
        // rollback-only and returns false, so none of the batch is kept.
        try {
            for (ReceiveGoodInfoBo receiveGoodInfoBo : bo) {
                // The material id is matched against either the management number or the goods
                // number, so a goods row first created with this id as its management number is
                // found again on later syncs.
                BaseGoods good = getGoodByGoodNo(receiveGoodInfoBo.getFmaterialid());
                // New material gets a goods row with defaults, while existing material has only
                // its descriptive fields and unit refreshed.
                if (good == null) {
                    BaseGoods baseGoods = new BaseGoods();

                    baseGoods.setGoodNo(receiveGoodInfoBo.getGoodNo());

                    baseGoods.setGoodName(receiveGoodInfoBo.getGoodName());

                    // A blank classify becomes "-" on insert, while the update path below uses
                    // "其他" instead.
                    baseGoods.setClassify(StringUtils.isBlank(receiveGoodInfoBo.getClassify()) ? "-" : receiveGoodInfoBo.getClassify());

                    baseGoods.setSpecifications(receiveGoodInfoBo.getSpecifications());

                    // The material id is stored both as the management number and in extend1, and
                    // the incoming goods number is also kept as the figure number.
                    baseGoods.setGoodNum(receiveGoodInfoBo.getFmaterialid());

                    baseGoods.setMnemonic(FirstLetterUtil.getFirstLetter(receiveGoodInfoBo.getGoodName()));

                    baseGoods.setBranchId(ErpTempId.branchId);

                    baseGoods.setCreateTime(new Date());
                    //单位
                    baseGoods.setExtend2(receiveGoodInfoBo.getFStoreUnitID());

                    baseGoods.setCreateBy("金蝶同步");

                    baseGoods.setUpdateBy("金蝶同步");

                    baseGoods.setUpdateTime(new Date());

                    baseGoods.setInLtkArea(WcsAreaEnum.NORMAL.getValue());

                    baseGoods.setBarcode("-");

                    baseGoods.setLength(BigDecimal.ONE);

                    baseGoods.setWide(BigDecimal.ONE);

                    baseGoods.setHeight(BigDecimal.ONE);

                    // extend1 keeps the material id, and extend2 and unit both hold the store unit
                    // id.
                    baseGoods.setExtend1(receiveGoodInfoBo.getFmaterialid());

                    baseGoods.setWeight(BigDecimal.ONE);

                    baseGoods.setVolume(BigDecimal.ONE);

                    baseGoods.setFactory("1");

                    baseGoods.setWaster("1");

                    baseGoods.setStandardPalletQty(BigDecimal.ONE);
                    baseGoods.setOriginalPrice(BigDecimal.ZERO);

                    baseGoods.setPrice(BigDecimal.ZERO);

                    baseGoods.setPackageQty(BigDecimal.ONE);
                    //单位
                    baseGoods.setUnit(receiveGoodInfoBo.getFStoreUnitID());
                    //仓库分类
                    baseGoods.setStorageClassify("1");

                    baseGoods.setConsignorId(ErpTempId.consignorId);

                    baseGoods.setStorageConditions("0");

                    baseGoods.setIsAuto("0");

                    baseGoods.setFigureNumber(receiveGoodInfoBo.getGoodNo());

                    save(baseGoods);
                }else {
                    // The update overwrites the goods number, name, classify, specification,
                    // mnemonic, unit fields and figure number, but leaves sizes, prices, branch
                    // and consignor as they are.
                    good.setGoodNo(receiveGoodInfoBo.getGoodNo());

                    good.setGoodName(receiveGoodInfoBo.getGoodName());

                    good.setClassify(StringUtils.isBlank(receiveGoodInfoBo.getClassify()) ? "其他" : receiveGoodInfoBo.getClassify());

                    good.setSpecifications(receiveGoodInfoBo.getSpecifications());

                    good.setMnemonic(FirstLetterUtil.getFirstLetter(receiveGoodInfoBo.getGoodName()));

                    good.setExtend2(receiveGoodInfoBo.getFStoreUnitID());

                    good.setUnit(receiveGoodInfoBo.getFStoreUnitID());

                    good.setExtend1(receiveGoodInfoBo.getFmaterialid());

                    good.setFigureNumber(receiveGoodInfoBo.getGoodNo());

                    good.setUpdateTime(new Date());

                    // No updateBy value is set on this path, only the update time.
                    updateById(good);

                    log.info("更新物料信息"+good.getGoodNo());
                }

            }
        } catch (Exception e) {
            // The stack trace goes to standard error, and the false result lets the caller detect
            // a sync failure.
            e.printStackTrace();
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        return true;
    }

    /**
     * 根据商品编号查询商品信息
     * @param goodNo 商品编号
     * @return 商品信息
     */
    @Override
    public BaseGoods queryByGoodNo(String goodNo) {
        return baseMapper.queryByGoodNo(goodNo);
    }


    /**
     * 导入商品（逻辑分区）
     *
     * @param baseGoodLogicDList 商品(逻辑分区)信息
     * @return 导入结果
     */

    @Override
    public String importData(List<BaseGoodLogicDVo> baseGoodLogicDList) {
        // An empty or null list is rejected with an exception before any lookup.
        if (CollectionUtils.isEmpty(baseGoodLogicDList)) {
            throw new IllegalArgumentException("商品数据列表不能为空！");
        }

        // Successes are counted and listed, while each failure only adds a line to the failure
        // text.
        int successCount = 0;
        StringBuilder successMsg = new StringBuilder();
        StringBuilder failureMsg = new StringBuilder();

        // 遍历导入数据
        for (BaseGoodLogicDVo baseGoodLogicDVo1 : baseGoodLogicDList) {
            // Each row is processed inside its own try, so an exception on one row is recorded in
            // the failure text and the loop goes on to the next row.
            try {
                // 查询是否存在该商品
                BaseGoods baseGoods = this.getOne(new LambdaQueryWrapper<BaseGoods>()
                        .eq(BaseGoods::getGoodName, baseGoodLogicDVo1.getGoodName())
                        .eq(BaseGoods::getGoodNo, baseGoodLogicDVo1.getGoodNo())
                        .or()
                        .eq(BaseGoods::getGoodNum, baseGoodLogicDVo1.getGoodNo())
                        .last("limit 1")
                );

                // The storage is resolved by name, taking the first match.
                BaseStorage baseStorage = baseStorageService.getOne(new LambdaQueryWrapper<BaseStorage>()
                        .eq(BaseStorage::getStorageName, baseGoodLogicDVo1.getStorageName())
                        .last("limit 1"));
                // The logic id must have a label in the "bgld_logic_id" dictionary; an empty label
                // counts as an unknown logic area.
                String logicName=iSysDictDataService.selectDictLabel("bgld_logic_id", baseGoodLogicDVo1.getLogicId());

                // The checks run in order goods, storage, logic area, and only the first failing
                // one is reported for the row.
                if (baseGoods == null) {
                    failureMsg.append("商品 ").append(baseGoodLogicDVo1.getGoodName()).append(" 在商品表不存在，未进行操作。\n");
                    continue;
                }
                if (baseStorage == null) {
                    failureMsg.append("商品 ").append(baseGoodLogicDVo1.getGoodName()).append(baseGoodLogicDVo1.getStorageName() + " 库别不存在，未进行操作。\n");
                    continue;
                }
                if (StringUtils.isEmpty(logicName)) {
                    failureMsg.append("商品 ").append(baseGoodLogicDVo1.getGoodName()).append(baseGoodLogicDVo1.getLogicId() + " 逻辑区域不存在，未进行操作。\n");
                    continue;
                }

                Long goodId = baseGoods.getId();
                Long storageId = baseStorage.getId();

                // 查询是否已存在该商品的逻辑分区
                BaseGoodLogicD baseGoodLogicD1 = baseGoodLogicDService.getOne(new LambdaQueryWrapper<BaseGoodLogicD>()
                        .eq(BaseGoodLogicD::getLogicId,baseGoodLogicDVo1.getLogicId())
                        .eq(BaseGoodLogicD::getGoodId, goodId)
                        .eq(BaseGoodLogicD::getStorageId, storageId)
                        .last("limit 1"));

                // One logic-area record is kept per goods, storage and logic id; with none found a
                // new record is inserted with the goods row's branch and consignor.
                if (baseGoodLogicD1 == null && goodId != null) {
                    // 如果不存在，则插入
                    BaseGoodLogicD baseGoodLogicD = new BaseGoodLogicD();
                    baseGoodLogicD.setGoodId(goodId);
                    baseGoodLogicD.setLimitMax(baseGoodLogicDVo1.getLimitMax());
                    baseGoodLogicD.setLimitMin(baseGoodLogicDVo1.getLimitMin());
                    baseGoodLogicD.setStorageId(String.valueOf(storageId));
                    baseGoodLogicD.setLogicId(baseGoodLogicDVo1.getLogicId());
                    baseGoodLogicD.setBranchId(baseGoods.getBranchId());
                    baseGoodLogicD.setConsignorId(String.valueOf(baseGoods.getConsignorId()));
                    baseGoodLogicD.setCreateBy(SecurityUtils.getUsername());
                    baseGoodLogicD.setUpdateBy(SecurityUtils.getUsername());
                    baseGoodLogicDMapper.saveBaseGoodLogicD(baseGoodLogicD);
                    successCount++;
                    successMsg.append("商品 ").append(baseGoodLogicDVo1.getGoodName()).append(" 导入成功。\n");
                } else if (baseGoodLogicD1 != null) {
                    // 如果已存在，则更新
                    baseGoodLogicD1.setLimitMax(baseGoodLogicDVo1.getLimitMax());
                    baseGoodLogicD1.setLimitMin(baseGoodLogicDVo1.getLimitMin());
                    baseGoodLogicD1.setUpdateBy(SecurityUtils.getUsername());
                    baseGoodLogicD1.setUpdateTime(new Date());
                    // Only the two limits and the update audit fields change on an existing
                    // record.
                    baseGoodLogicDMapper.updateByBaseGoodLogicD(baseGoodLogicD1);
                    successCount++;
                    successMsg.append("商品 ").append(baseGoodLogicDVo1.getGoodName()).append(" 导入成功。\n");
                } else {
                    failureMsg.append("商品 ").append(baseGoodLogicDVo1.getGoodName()).append(" 在商品表不存在，未进行操作。\n");
                }
            } catch (Exception e) {
                // 捕获异常并记录
                failureMsg.append("商品 ").append(baseGoodLogicDVo1.getGoodName()).append(" 导入失败：").append(e.getMessage()).append("\n");
                // The full exception is logged, while the returned text carries only its message.
                log.error("导入商品失败", e);
            }
        }

        // 构造返回消息
        if (failureMsg.length() > 0) {
            // Failure details replace the success list whenever any row failed; for example, 3
            // successes and 1 missing storage give "导入完成，成功 3 项，失败详情：" followed by that storage
            // line.
            return "导入完成，成功 " + successCount + " 项，失败详情：" + failureMsg.toString();
        } else {
            return "导入成功，共 " + successCount + " 项。" + successMsg.toString();
        }
    }
}
