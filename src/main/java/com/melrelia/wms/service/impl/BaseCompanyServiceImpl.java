/*
 * Maintains company (customer) records and their delivery addresses on top of the MyBatis-Plus
 * service base, turning entities into view objects for callers. Queries build lambda wrappers and
 * convert the rows while keeping PageHelper paging data. The save methods first check the request,
 * then take a number from the sequence service for new companies, and then write the company
 * before its addresses, because new addresses need the company's generated id. The V2 save and the
 * bulk import both upsert: V2 matches a company by name within a branch found by branch code, and
 * the import matches by company number. Company deletes only set the delete flag, while address
 * deletes remove rows.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.BaseBranch;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.inter.entity.jindie.ReceiveCustomInfoBo;
import com.melrelia.system.service.IBaseBranchService;
import com.melrelia.wms.bo.BaseAddressSaveOrUpdateBo;
import com.melrelia.wms.bo.BaseAddressSaveOrUpdateBoV2;
import com.melrelia.wms.bo.BaseCompanyQueryBo;
import com.melrelia.wms.bo.BaseCompanyQueryListBo;
import com.melrelia.wms.bo.BaseCompanySaveOrUpdateBo;
import com.melrelia.wms.bo.BaseCompanySaveOrUpdateBoV2;
import com.melrelia.wms.bo.BaseConsignorQueryBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseAddress;
import com.melrelia.wms.domain.BaseCompany;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.mapper.BaseCompanyMapper;
import com.melrelia.wms.service.IBaseAddressService;
import com.melrelia.wms.service.IBaseCompanyService;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.utils.ErpTempId;
import com.melrelia.wms.utils.FirstLetterUtil;
import com.melrelia.wms.vo.BaseAddressVo;
import com.melrelia.wms.vo.BaseCompanyAddresssVo;
import com.melrelia.wms.vo.BaseCompanyVo;
import com.melrelia.wms.vo.BaseConsignorVo;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 公司表Service业务层处理
 */
@Service
public class BaseCompanyServiceImpl extends ServiceImpl<BaseCompanyMapper, BaseCompany> implements IBaseCompanyService {

    private static final Logger log = LoggerFactory.getLogger(BaseCompanyServiceImpl.class);

    @Autowired
    private IBaseAddressService iBaseAddressService;

    @Autowired
    private ISysSeqManaService iSysSeqManaService;

    @Autowired
    private IBaseConsignorService iBaseConsignorService;

    /**
     * Same mapper type that the base class exposes as baseMapper; only getAllBaseCompany uses this
     * field.
     */
    @Autowired
    private BaseCompanyMapper companyMapper;

    @Autowired
    private IBaseBranchService baseBranchService;

    /**
     * 查询公司表
     *
     * @param id 主键
     * @return
     */
    @Override
    public Result<BaseCompanyVo> queryById(Long id) {
        // A missing id is not turned into an error result; the result is ok either way.
        BaseCompany db = baseMapper.selectById(id);
        BaseCompanyVo vo = BeanUtil.toBean(db, BaseCompanyVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询公司表列表
     *
     * @param bo
     * @return
     */
    @Override
    public List<BaseCompanyVo> queryList(BaseCompanyQueryBo bo) {
        // Each optional condition below is added only when its value is non-blank or non-null, so
        // an empty query object returns every non-deleted company, newest first.
        LambdaQueryWrapper<BaseCompany> lqw = Wrappers.lambdaQuery();
        lqw.eq(StrUtil.isNotBlank(bo.getCompanyNum()), BaseCompany::getCompanyNum, bo.getCompanyNum());
        lqw.eq(StrUtil.isNotBlank(bo.getCompanyNo()), BaseCompany::getCompanyNo, bo.getCompanyNo());
        lqw.like(StrUtil.isNotBlank(bo.getCompanyName()), BaseCompany::getCompanyName, bo.getCompanyName());
        lqw.eq(StrUtil.isNotBlank(bo.getMnemonic()), BaseCompany::getMnemonic, bo.getMnemonic());
        lqw.eq(StrUtil.isNotBlank(bo.getType()), BaseCompany::getType, bo.getType());
        lqw.eq(bo.getConsignorId() != null, BaseCompany::getConsignorId, bo.getConsignorId());
        lqw.eq(StrUtil.isNotBlank(bo.getSpecifications()), BaseCompany::getSpecifications, bo.getSpecifications());
        lqw.eq(StrUtil.isNotBlank(bo.getStorageConditions()), BaseCompany::getStorageConditions, bo.getStorageConditions());
        lqw.eq(StrUtil.isNotBlank(bo.getStorageClassify()), BaseCompany::getStorageClassify, bo.getStorageClassify());
        lqw.eq(bo.getBranchId() != null, BaseCompany::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BaseCompany::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BaseCompany::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), BaseCompany::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), BaseCompany::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), BaseCompany::getExtend5, bo.getExtend5());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend6()), BaseCompany::getExtend6, bo.getExtend6());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend7()), BaseCompany::getExtend7, bo.getExtend7());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend8()), BaseCompany::getExtend8, bo.getExtend8());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend9()), BaseCompany::getExtend9, bo.getExtend9());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend10()), BaseCompany::getExtend10, bo.getExtend10());
        // Both isDel conditions are ANDed, so only rows marked normal are ever returned; asking
        // for any other isDel value gives an empty list.
        lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BaseCompany::getIsDel, bo.getIsDel());
        lqw.eq(BaseCompany::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BaseCompany::getCreateTime);
        List<BaseCompanyVo> voList = entity2Vo(list(lqw));
        return voList;
    }

    /**
     * Maps each entity to a VO; when the input is a PageHelper Page, the VOs are wrapped in a new
     * Page so callers keep the total and page fields.
     */
    private List<BaseCompanyVo> entity2Vo(Collection<BaseCompany> collection) {
        Object result = collection.stream().map(entity -> {
            return BeanUtil.toBean(entity, BaseCompanyVo.class);
        }).collect(Collectors.toList());

        // 分页结果保留分页信息
        if (collection instanceof Page) {
            Page<BaseCompany> page = (Page<BaseCompany>) collection;
            Page<BaseCompanyVo> pageVo = new Page<>();
            // Paging properties are copied first and the VOs added afterwards, so the new Page
            // carries both the metadata and the converted rows.
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll((List<BaseCompanyVo>) result);
            result = pageVo;
        }
        return (List<BaseCompanyVo>) result;
    }

    /**
     * 新增公司表
     *
     * @param bo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BaseCompanySaveOrUpdateBo bo) {
        BaseCompany add = BeanUtil.toBean(bo, BaseCompany.class);
        save(add);
        return Result.ok();
    }

    /**
     * 修改公司表
     *
     * @param bo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BaseCompanySaveOrUpdateBo bo) {
        BaseCompany one = getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        BaseCompany update = BeanUtil.toBean(bo, BaseCompany.class);
        updateById(update);
        return Result.ok();
    }

    /**
     * 逻辑删除公司表信息
     *
     * @param ids
     * @param isValid
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Only isDel is set on this entity, so the update writes just the delete flag, and the
        // branch condition leaves ids belonging to other branches untouched.
        BaseCompany del = new BaseCompany();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BaseCompany> wrapper = new LambdaQueryWrapper<BaseCompany>()
                .in(BaseCompany::getId, ids).eq(BaseCompany::getBranchId, SecurityUtils.getCurrentBranchId());
        update(del, wrapper);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity) {
        BaseCompany status = new BaseCompany();
        status.setId(switchStatusEntity.getId());
        return updateById(status) ? Result.ok() : Result.err();
    }

    @Override
    public List<BaseCompanyVo> queryBaseCompanyList(BaseCompanyQueryListBo bo) {
        // Filtering and columns are defined by the mapper's own query, not by a wrapper here.
        List<BaseCompanyVo> list = getBaseMapper().queryBaseCompanyList(bo);
        return list;
    }

    @Override
    public List<BaseAddressVo> queryBaseAddressByCompanyId(Long id) {

        // Addresses are matched only by company id, with no condition on the delete flag.
        List<BaseAddress> list = iBaseAddressService.list(new LambdaQueryWrapper<BaseAddress>().eq(BaseAddress::getCompanyId, id));
        List<BaseAddressVo> voList = entity2VoV2(list);
        return voList;
    }

    private List<BaseAddressVo> entity2VoV2(Collection<BaseAddress> collection) {
        Object result = collection.stream().map(entity -> {
            return BeanUtil.toBean(entity, BaseAddressVo.class);
        }).collect(Collectors.toList());

        // 分页结果保留分页信息
        if (collection instanceof Page) {
            Page<BaseAddress> page = (Page<BaseAddress>) collection;
            Page<BaseAddressVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll((List<BaseAddressVo>) result);
            result = pageVo;
        }
        return (List<BaseAddressVo>) result;
    }

    /**
     * Feeds deleteBaseCompanyByIds; returns every address whose company id is in the given list.
     */
    public List<BaseAddress> queryBaseAddressByCompanyIds(ValidList<Long> ids) {
        LambdaQueryWrapper<BaseAddress> lqw = new LambdaQueryWrapper<BaseAddress>().in(BaseAddress::getCompanyId, ids);
        return iBaseAddressService.list(lqw);
    }

    @Override
    public BaseCompanyAddresssVo getBaseCompanyAddressByCompanyId(Long id) {
        // Company fields come from the mapper's custom query, and the address list is then
        // attached through queryBaseAddressByCompanyId.
        BaseCompanyVo baseCompanyVo = getBaseMapper().getBaseCompany(id);
        BaseCompanyAddresssVo baseCompanyAddresssVo = BeanUtil.toBean(baseCompanyVo, BaseCompanyAddresssVo.class);
        baseCompanyAddresssVo.setList(queryBaseAddressByCompanyId(id));
        return baseCompanyAddresssVo;
    }

    /**
     * Every error result is returned before the first write, so an early return leaves the
     * database unchanged.
     */
    @Override
    @Transactional
    public Result<Boolean> saveOrUpdateCompanyAndAddress(BaseCompanySaveOrUpdateBo bo) {
        BaseCompany addOrUpdateCompany = null;
        BaseCompanySaveOrUpdateBo baseCompanySaveOrUpdateBo = bo;
        List<BaseAddressSaveOrUpdateBo> list = bo.getList();
        // Addresses are split by id: a positive id means an existing address to update, and a null
        // or non-positive id means a new one. For example, ids [5, null, 0, 7] give update ids [5,
        // 7] and two new addresses.
        List<Long> updAddressIds = list.stream().map(s -> s.getId()).filter(id -> id != null && id > 0).collect(Collectors.toList());
        List<BaseAddressSaveOrUpdateBo> updAddresss = list.stream().filter(addressBo -> addressBo.getId() != null && addressBo.getId() > 0).collect(Collectors.toList());
        List<BaseAddressSaveOrUpdateBo> addAddresss = list.stream().filter(addressBo -> addressBo.getId() == null || addressBo.getId() <= 0).collect(Collectors.toList());
        // When editing a company, every address id sent for update must exist and must belong to
        // this same company.
        if (baseCompanySaveOrUpdateBo.getId() != null) {
            BaseCompany one = getById(baseCompanySaveOrUpdateBo.getId());
            if (one == null) {
                log.error("客户不存在：" + baseCompanySaveOrUpdateBo);
                return Result.err().msg("客户不存在");
            } else {
                if (CollectionUtils.isNotEmpty(list) && CollectionUtils.isNotEmpty(updAddressIds)) {
                    List<BaseAddress> listTemp = iBaseAddressService.listByIds(updAddressIds);
                    List<Long> listBcIds = listTemp.stream().map(s -> s.getCompanyId()).distinct().collect(Collectors.toList());
                    // Examples: update ids [5, 7] where only 5 is found fail on the size check; 5
                    // on company 1 and 7 on company 2 give two distinct company ids and also fail.
                    if (CollectionUtils.isEmpty(listTemp)
                            || listTemp.size() != updAddressIds.size()
                            || CollectionUtils.isEmpty(listBcIds)
                            || listBcIds.size() > 1
                            || !listBcIds.get(0).equals(baseCompanySaveOrUpdateBo.getId())) {
                        log.error("地址信息异常：" + list);
                        return Result.err().msg("地址信息异常！");
                    }
                }
            }
        } else {
            // A new company cannot take over addresses that already have ids.
            if (CollectionUtils.isNotEmpty(updAddressIds)) {
                log.error("地址信息异常：" + list);
                return Result.err().msg("地址信息异常！");
            }
        }
        // Every address is checked before anything is written, so one bad entry rejects the whole
        // request.
        for (BaseAddressSaveOrUpdateBo addresss : list) {
            // 邮编、电话、装载顺序须为正整数
            String reg = "^\\+?[1-9][0-9]*$";
            // All three fields must match: an optional leading plus, then a first digit 1-9, then
            // digits. "+12" and "40" pass, while "0123" and "-5" fail.
            if (!(addresss.getPostcode().matches(reg) && addresss.getTel().matches(reg) && addresss.getLoadOrder().matches(reg))) {
                return Result.err().msg("填写信息异常！");
            }
        }
        addOrUpdateCompany = BeanUtil.toBean(baseCompanySaveOrUpdateBo, BaseCompany.class);
        if (addOrUpdateCompany.getId() == null) {
            addOrUpdateCompany = BeanUtil.toBean(baseCompanySaveOrUpdateBo, BaseCompany.class);
            // For a new company, the duplicate check looks for a normal row with the same
            // consignor and company name.
            BaseCompany one = getOne(new LambdaQueryWrapper<BaseCompany>()
                    .eq(BaseCompany::getConsignorId, addOrUpdateCompany.getConsignorId())
                    .eq(BaseCompany::getCompanyName, addOrUpdateCompany.getCompanyName())
                    .eq(BaseCompany::getIsDel, IsDelEnum.NORMAL.getValue())
            );
            if (one != null) {
                return Result.err().msg("地址信息重复！");
            }
            //新增单号生成
            Result<String> codeCompany = iSysSeqManaService.generatorCode(NumberPreEnum.KH.getValue(), NumberPreEnum.KH.getType(), SecurityUtils.getCurrentBranchId());
            if (!Result.isOk(codeCompany)){
                return Result.err().msg(codeCompany.getMsg());
            }
            addOrUpdateCompany.setCompanyNum(codeCompany.getData());
            addOrUpdateCompany.setCompanyNo(codeCompany.getData());
            // Only new companies get the current user's branch; edits keep whatever branch the
            // request carries.
            addOrUpdateCompany.setBranchId(SecurityUtils.getCurrentBranchId());
        } else {
            // Editing treats the submitted list as the full address set: stored ids not sent for
            // update are removed. For example, stored [5, 6, 7] with update ids [5, 7] removes 6.
            // This runs before the inserts, so new addresses are never in the delete list.
            List<BaseAddressVo> deletes = queryBaseAddressByCompanyId(addOrUpdateCompany.getId());
            List<Long> deleteIds = deletes.stream().map(s -> s.getId()).filter(s -> !updAddressIds.contains(s)).collect(Collectors.toList());
            iBaseAddressService.removeByIds(deleteIds);
        }
        // On insert, saveOrUpdate fills in the generated id, which the new addresses then read as
        // their company id.
        saveOrUpdate(addOrUpdateCompany);
        if (CollectionUtils.isNotEmpty(addAddresss)) {
            List<BaseAddress> listbos = BeanUtil.copyToList(addAddresss, BaseAddress.class, null);
            // Effectively final copy so the lambda can capture the company.
            BaseCompany tempCompany = addOrUpdateCompany;
            listbos.forEach(s -> {
                s.setConsignorId(tempCompany.getConsignorId());
                s.setCompanyId(tempCompany.getId());
                s.setBranchId(SecurityUtils.getCurrentBranchId());
            });
            iBaseAddressService.saveBatch(listbos);
        }
        if (CollectionUtils.isNotEmpty(updAddresss)) {
            // Updated addresses are written as sent; their company, consignor and branch are not
            // reassigned here.
            List<BaseAddress> listbos = BeanUtil.copyToList(updAddresss, BaseAddress.class, null);
            iBaseAddressService.updateBatchById(listbos);
        }
        return Result.ok();
    }

    /**
     * V2 新增、修改客户信息
     * @param bo
     * @return
     */
    @Override
    @Transactional
    public Result<BaseCompany> saveOrUpdateCompanyAndAddressV2(BaseCompanySaveOrUpdateBoV2 bo) {
        BaseCompany addOrUpdateCompany = null;
        // V2 takes the branch from the request's branch code instead of the logged-in user, and
        // stops early if the code is blank or unknown.
        if (StringUtils.isBlank(bo.getBranchCode())) {
            return Result.err("仓库编码为空");
        }
        BaseBranch branch = baseBranchService.getByBranchCode(bo.getBranchCode());
        if (branch == null) {
            return Result.err("根据仓库编码异常，请核查仓库");
        }

        BaseCompanySaveOrUpdateBoV2 baseCompanySaveOrUpdateBo = bo;
        List<BaseAddressSaveOrUpdateBoV2> list = bo.getList();
        List<String> updAddressIds = list.stream().map(s -> s.getAddressId()).filter(id -> org.apache.commons.lang3.StringUtils.isNotBlank(id)).collect(Collectors.toList());
        String companyName = bo.getCompanyName();

        // An existing normal company with the same name in this branch switches to the update
        // path; otherwise a new company is created.
        BaseCompany company = getOne(new LambdaQueryWrapper<BaseCompany>().eq(BaseCompany::getCompanyName, companyName)
                .eq(BaseCompany::getBranchId, branch.getId())
                .eq(BaseCompany::getIsDel, IsDelEnum.NORMAL.getValue()));
        Long companyId = company != null ? company.getId() : null;
        //有相同客户则进行修改
        addOrUpdateCompany = BeanUtil.toBean(baseCompanySaveOrUpdateBo, BaseCompany.class);
        if (company != null) {
            // The request's fields are copied onto the loaded row. The copy can replace the id
            // with the one from the request, so the stored id is put back before updateById.
            BeanUtil.copyProperties(addOrUpdateCompany, company);
            company.setUpdateBy(bo.getCreateBy());
            company.setUpdateTime(new Date());
            company.setId(companyId);
            updateById(company);

            for (BaseAddressSaveOrUpdateBoV2 addressSaveOrUpdateBoV2 : list) {
                // Each address is matched by its addressId within this company among normal rows.
                // A match is updated and keeps its primary key, since "id" is excluded from the
                // copy; otherwise a new address is inserted. Stored addresses missing from the
                // list are left alone.
                BaseAddress one = iBaseAddressService.getOne(new LambdaQueryWrapper<BaseAddress>()
                        .eq(BaseAddress::getAddressId, addressSaveOrUpdateBoV2.getAddressId())
                        .eq(BaseAddress::getCompanyId, company.getId())
                        .eq(BaseAddress::getIsDel, IsDelEnum.NORMAL.getValue()));
                if (one != null) {
                    BaseAddress address = BeanUtil.toBean(addressSaveOrUpdateBoV2, BaseAddress.class);
                    BeanUtil.copyProperties(address, one, "id");
                    one.setConsignorId(company.getConsignorId());
                    one.setCompanyId(company.getId());
                    one.setBranchId(branch.getId());
                    iBaseAddressService.updateById(one);
                } else {
                    BaseAddress address = BeanUtil.toBean(addressSaveOrUpdateBoV2, BaseAddress.class);
                    address.setConsignorId(company.getConsignorId());
                    address.setCompanyId(company.getId());
                    address.setBranchId(branch.getId());
                    iBaseAddressService.save(address);
                }
            }
            // The returned entity is the request-based copy carrying the stored id, not a reloaded
            // row.
            addOrUpdateCompany.setId(company.getId());
            return Result.ok().data(addOrUpdateCompany);
        }

        //新增单号生成
        Result<String> codeCompany = iSysSeqManaService.generatorCodeV2(NumberPreEnum.KH.getValue(), NumberPreEnum.KH.getType(),
                branch.getId(), baseCompanySaveOrUpdateBo.getCreateBy());
        if (!Result.isOk(codeCompany)){
            return Result.err().msg(codeCompany.getMsg());
        }
        addOrUpdateCompany.setCompanyNum(codeCompany.getData());
        addOrUpdateCompany.setCompanyNo(codeCompany.getData());
        addOrUpdateCompany.setBranchId(branch.getId());
        saveOrUpdate(addOrUpdateCompany);

        // On the new-company path, every listed address is inserted, whatever addressId it
        // carries.
        List<BaseAddress> listbos = BeanUtil.copyToList(list, BaseAddress.class, null);
        BaseCompany tempCompany = addOrUpdateCompany;
        listbos.forEach(s -> {
            s.setConsignorId(tempCompany.getConsignorId());
            s.setCompanyId(tempCompany.getId());
            s.setBranchId(branch.getId());
        });
        iBaseAddressService.saveBatch(listbos);

        return Result.ok().data(addOrUpdateCompany);
    }

    @Override
    public Result<Boolean> deleteBaseCompanyByIds(ValidList<Long> ids) {
        // Addresses are handled before the companies that own them; the company step then only
        // flags rows in the current branch.
        List<BaseAddress> list = queryBaseAddressByCompanyIds(ids);
        if (CollectionUtils.isNotEmpty(list)) {
            List<Long> listIds = list.stream().map(s -> s.getId()).collect(Collectors.toList());
            iBaseAddressService.deleteWithValidById(listIds, true);
        }
        deleteWithValidById(ids, true);
        return Result.ok();
    }

    @Override
    public Result<Boolean> deleteBaseAddressByIds(ValidList<Long> ids) {
        // The allowed consignor ids are all those returned by an unfiltered consignor query.
        List<BaseConsignorVo> list = iBaseConsignorService.queryList(new BaseConsignorQueryBo());
        List<Long> listIds = list.stream().map(s -> s.getId()).collect(Collectors.toList());
        LambdaQueryWrapper<BaseAddress> lqw = new LambdaQueryWrapper<BaseAddress>()
                .in(BaseAddress::getId, ids)
                .in(BaseAddress::getConsignorId, listIds)
                .eq(BaseAddress::getBranchId, SecurityUtils.getCurrentBranchId());
        List<BaseAddress> listAddress = iBaseAddressService.list(lqw);
        // Every requested id must pass the consignor and branch filters, or nothing is removed.
        // For example, ids [3, 4] where only 3 passes are rejected, and a duplicated id such as
        // [3, 3] returns one row and is rejected too.
        if (CollectionUtils.isEmpty(listAddress) || listAddress.size() != ids.size()) {
            log.error("存在没有权限的地址信息:" + listAddress.toString());
            return Result.err().msg("存在没有权限的地址信息！");
        }
        // Addresses are removed as rows here, not flagged through isDel.
        iBaseAddressService.removeByIds(ids);
        return Result.ok();
    }

    @Override
    public List<BaseCompany> getAllBaseCompany() {
        // Rows and filters are defined by the mapper's custom query.
        return companyMapper.getAllBaseCompany();
    }

    @Override
    public boolean saveBatchListByJinDie(List<ReceiveCustomInfoBo> bo) {
        // The whole incoming payload is logged as JSON before processing.
        log.info("param==>" + JSON.toJSONString(bo));
        try{
            for (ReceiveCustomInfoBo receiveCustomInfoBo : bo) {
                // The record's companyNo is matched against the stored companyNum, with no branch
                // or delete-flag condition.
                BaseCompany company = getOne(new LambdaQueryWrapper<BaseCompany>().eq(BaseCompany::getCompanyNum, receiveCustomInfoBo.getCompanyNo()));
                if(company==null){
                    BaseCompany baseCompany = new BaseCompany();

                    // New companies get their consignor and branch from the ErpTempId values.
                    baseCompany.setConsignorId(ErpTempId.consignorId);
                    baseCompany.setBranchId(ErpTempId.branchId);
                    baseCompany.setCompanyNo(receiveCustomInfoBo.getCompanyNo());
                    baseCompany.setCompanyNum(receiveCustomInfoBo.getCompanyNo());
                    baseCompany.setCompanyName(receiveCustomInfoBo.getCompanyName());
                    // The mnemonic is always rebuilt from the company name by FirstLetterUtil, on
                    // both insert and update.
                    baseCompany.setMnemonic(FirstLetterUtil.getFirstLetter(receiveCustomInfoBo.getCompanyName()));
                    baseCompany.setCreateTime(new Date());
                    baseCompany.setUpdateTime(new Date());
                    baseCompany.setAddress(receiveCustomInfoBo.getAddress());

                    baseCompany.setExtend1(receiveCustomInfoBo.getFmaterialid());
                    baseCompany.setType(receiveCustomInfoBo.getType());
                    baseCompany.setCreateBy("jindie");
                    baseCompany.setUpdateBy("jindie");
                    save(baseCompany);
                }else {
                    // Updates overwrite number, name, mnemonic, address, extend1 and type, and
                    // keep the stored consignor, branch and creator.
                    company.setCompanyNum(receiveCustomInfoBo.getCompanyNo());
                    company.setCompanyName(receiveCustomInfoBo.getCompanyName());
                    company.setMnemonic(FirstLetterUtil.getFirstLetter(receiveCustomInfoBo.getCompanyName()));
                    company.setAddress(receiveCustomInfoBo.getAddress());
                    company.setExtend1(receiveCustomInfoBo.getFmaterialid());
                    company.setType(receiveCustomInfoBo.getType());
                    company.setUpdateTime(new Date());
                    updateById(company);
                    log.info("更新客商"+company.getCompanyNo());
                }
            }
        }catch (Exception e){
            // Any exception ends the loop at that record and is reported only as false; earlier
            // records have already been passed to save or updateById.
            e.printStackTrace();
            return false;
        }

        return true;
    }

}
