/*
 * Handles the package records attached to a goods item. Editing first loads the goods record and
 * stops if it is absent. It then requests a sequence code for each package entry that has no id
 * yet. Only after all of those succeed does it hand the whole package list to the package service,
 * together with the goods' consignor. Removal and lookup by goods id pass straight through to the
 * same service.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BasePackageAddBo;
import com.melrelia.wms.bo.BasePackageChooseBo;
import com.melrelia.wms.bo.BasePackageEditBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBasePackageService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.vo.BasePackageVo;

import java.util.List;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;
import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 包装Controller
 */
@RestController
@RequestMapping("/wms/package")
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class BasePackageController extends BaseController {

    /**
     * Owns package inserts, deletes and queries; every endpoint here ends in this service.
     */
    private final IBasePackageService iBasePackageService;
    /**
     * Used only by edit, to confirm the goods exists and to read its consignor id.
     */
    private final IBaseGoodsService iBaseGoodsService;
    private final ISysSeqManaService sysSeqManaService;

    /**
     * 修改商品资料
     */
    @Log(title = "修改商品资料", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    @RepeatSubmit
    public Result<Boolean> edit(@Valid @RequestBody BasePackageEditBo bo) {
        // The goods is looked up first, so a package list is never saved against a goods id that
        // has no record.
        BaseGoods goods = iBaseGoodsService.getById(bo.getGoodId());
        if(goods == null) {
            return Result.err().msg("商品为空");
        }
        // A null or empty package list skips code generation but still reaches insertByAddBo
        // below.
        if(CollectionUtils.isNotEmpty(bo.getBasePackageAddBos())){
            // 包装编号
            for(BasePackageAddBo basePackageAddBo : bo.getBasePackageAddBos()){
                // An entry with a null id counts as new; entries that already carry an id are not
                // given a code.
                if(basePackageAddBo.getId() == null){
                    // The code comes from the package prefix and type, scoped to the caller's
                    // current branch.
                    Result<String> codePackage = sysSeqManaService.generatorCode(NumberPreEnum.BZ.getValue(), NumberPreEnum.BZ.getType(), SecurityUtils.getCurrentBranchId());
                    // The first failed generation ends the request with the sequence service's
                    // message, before any package is written.
                    if(!Result.isOk(codePackage)) {
                        return Result.err().msg(codePackage.getMsg());
                    }
                }
            }
        }

        // The consignor id is taken from the stored goods record, not from the request body.
        return iBasePackageService.insertByAddBo(bo.getBasePackageAddBos(),bo.getGoodId(), goods.getConsignorId());
    }

    /**
     * 删除包装资料
     */
    @Log(title = "删除包装资料", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // The validated id list and the flag true go unchanged to the service, and its Result is
        // returned as is.
        return iBasePackageService.deleteWithValidById(ids, true);
    }

    /**
     * 根据商品id查询包装列表
     */
    @GetMapping("/queryBasPackageByGoodId")
    public Result<List<BasePackageVo>> list(BasePackageChooseBo bo) {
        // The goods id is read from query-bound parameters, and the list is always wrapped in an
        // ok Result.
        List<BasePackageVo> list = iBasePackageService.queryByGoodId(bo.getGoodId());
        return Result.ok().data(list);
    }

}
