/*
 * Serves storage-area records. The plain list endpoint builds its own query: areas not marked
 * deleted, in the caller's current branch, newest first. The info list is paged through the base
 * controller's paging helpers. Save-or-update and removal are passed to the storage service
 * unchanged.
 */
package com.melrelia.wms.controller.base;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BaseStorageQueryBo;
import com.melrelia.wms.bo.BaseStorageSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.vo.BaseStorageVo;

import java.util.List;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 库区Controller
 */
@RestController
@RequestMapping("/wms/storage")
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class BaseStorageController extends BaseController {

    /**
     * Supplies both the generic list query used below and the dedicated storage operations.
     */
    private final IBaseStorageService iBaseStorageService;

    /**
     * 获取库区列表
     */
    @GetMapping("/list")
    public Result<List<BaseStorage>> list() {
        // Entities are returned directly, without paging. The filter compares the delete flag with
        // the normal value and the branch id with the caller's current branch, and sorts by create
        // time descending.
        return Result.ok().data(
                iBaseStorageService.list(new LambdaQueryWrapper<BaseStorage>()
                        .eq(BaseStorage::getIsDel, IsDelEnum.NORMAL.getValue())
                        .eq(BaseStorage::getBranchId, SecurityUtils.getCurrentBranchId())
                        .orderByDesc(BaseStorage::getCreateTime)
                )
        );
    }

    /**
     * 获取库区信息列表
     */
    @GetMapping("/queryBaseStorageList")
    public TableDataInfo<BaseStorageVo> queryBaseStorageList(BaseStorageQueryBo bo) {
        // Paging must be set up immediately before the query it is meant to limit. A call placed
        // between the two could take the paging instead.
        startPage();
        // No branch or deletion filter is added here; whatever the query object and the service
        // apply is what gets returned.
        List<BaseStorageVo> list = iBaseStorageService.queryBaseStorageList(bo);
        // The list is wrapped into table data for the paged response.
        return getDataTable(list);
    }

    /**
     * 保存并更新库区
     */
    @PostMapping("/saveOrUpdateBaseStorage")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateBaseStorage(@Valid @RequestBody ValidList<BaseStorageSaveOrUpdateBo> list) {
        // The validated list is saved or updated in one service call.
        return iBaseStorageService.saveOrUpdateBaseStorage(list);
    }

    /**
     * 删除库区
     */
    @PostMapping("/removeBaseStorage")
    public Result<Boolean> removeBaseStorage(@Valid @RequestBody ValidList<Long> ids){
        // Ids arrive in the request body as a validated list, and the delete runs with the flag
        // true.
        return iBaseStorageService.deleteWithValidById(ids, true);
    }

}
