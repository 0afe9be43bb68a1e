/*
 * Exposes /wms/consignor endpoints for warehouse records: paged and unpaged lists, batch save or
 * update, status switching, removal by ids, and a single save from form fields. The unpaged
 * queryList stamps each returned record with the license deadline from the field-injected
 * LicenseVerify, formatted as text. Service calls use the constructor-set iBaseConsignorService,
 * except the save endpoint, which uses a second field-injected reference.
 */
package com.melrelia.wms.controller.base;

import cn.hutool.core.bean.BeanUtil;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.framework.license.controller.LicenseVerify;
import com.melrelia.wms.bo.BaseConsignorQueryBo;
import com.melrelia.wms.bo.BaseConsignorSaveOrUpdateBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.vo.BaseConsignorVo;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能 ：仓库信息
 */
@RestController
@RequestMapping("/wms/consignor")
public class BaseConsignorController extends BaseController {
    private final IBaseConsignorService iBaseConsignorService;

    /**
     * 查询 仓库信息列表
     */
    @GetMapping("/list")
    public TableDataInfo<BaseConsignorVo> list(BaseConsignorQueryBo bo) {
        // Paged variant: startPage precedes queryListOption, which is a different service query
        // from the one queryList calls.
        startPage();
        List<BaseConsignorVo> list = iBaseConsignorService.queryListOption(bo);
        return getDataTable(list);
    }

    /**
     * 查询仓库信息列表
     */
    @GetMapping("/queryList")
    public Result<List<BaseConsignorVo>> queryList(BaseConsignorQueryBo bo) {
        // BeanUtil.toBean copies bo's properties into a new BaseConsignorQueryBo, so the service
        // receives a separate object from the bound request parameter.
        BaseConsignorQueryBo boList = BeanUtil.toBean(bo,BaseConsignorQueryBo.class);
        List<BaseConsignorVo> list = iBaseConsignorService.queryList(boList);

        // 给每个仓库信息添加到期时间
        list.forEach(baseConsignorVo -> {
            // Every record gets the same string, because getDeadLine takes no per-record input.
            // The pattern gives a four-digit year, two-digit fields from month to second, and
            // 24-hour hours. An empty list skips this step.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            baseConsignorVo.setDeadLine(simpleDateFormat.format(licenseVerify.getDeadLine()));
        });

        return Result.ok().data(list);
    }

    /**
     * 保存仓库信息
     * @param list 仓库信息列表
     */
    @PostMapping("/saveOrUpdateBaseConsignors")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateBaseConsignors(@Valid @RequestBody ValidList<BaseConsignorSaveOrUpdateBo> list) {
        return iBaseConsignorService.saveOrUpdateBaseConsignors(list);
    }


    /**
     * 切换状态
     * @param switchStatusEntity 状态信息
     */
    @PostMapping("/switchStatus")
    public Result<Boolean> switchStatus(@Valid @RequestBody SwitchStatusEntity switchStatusEntity) {
        return iBaseConsignorService.switchStatus(switchStatusEntity);
    }
    @PostMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // The id list goes to the service in one call, with true as the second argument, as in the
        // other remove endpoints.
        return iBaseConsignorService.deleteWithValidById(ids, true);
    }

    @Autowired
    private IBaseConsignorService IBaseConsignorService;
    @PostMapping("/save")
    public Result<Boolean> add(BaseConsignor baseConsignor) {
        // Without @RequestBody or @Valid, BaseConsignor is bound from request parameters
        // unchecked. The save result is not inspected, so Result.ok() is returned whenever save
        // does not throw.
        IBaseConsignorService.save(baseConsignor);
        return Result.ok();
    }

    /**
     * Field-injected by Spring; in this controller it is read only inside queryList.
     */
    @Autowired
    private LicenseVerify licenseVerify;

    @Autowired
    public BaseConsignorController(IBaseConsignorService iBaseConsignorService) {
        this.iBaseConsignorService = iBaseConsignorService;
    }
}
