/*
 * Lists the storages (仓库) that the handheld client can choose from under /wms/storage/pda, limited
 * to the current branch given by SecurityUtils.
 */
package com.melrelia.wms.controller.pda.in;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.service.IBaseStorageService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 获取仓库
 *
 */
@RestController
@RequestMapping("/wms/storage/pda")
public class BusinInStorageController extends BaseController {
    /**
     * The only dependency, set once by the constructor.
     */
    private final IBaseStorageService iBaseStorageService;

    @GetMapping("/list")
    public Result<List<BaseStorage>> list() {
        // The MyBatis-Plus lambda wrapper keeps rows whose isDel equals the value of
        // IsDelEnum.NORMAL and whose branchId matches the caller's current branch, ordered newest
        // createTime first; the list is not paged and is wrapped in a successful Result.
        return Result.ok().data(iBaseStorageService.list(new LambdaQueryWrapper<BaseStorage>()
                .eq(BaseStorage::getIsDel, IsDelEnum.NORMAL.getValue())
                .eq(BaseStorage::getBranchId, SecurityUtils.getCurrentBranchId())
                .orderByDesc(BaseStorage::getCreateTime)
        ));
    }

    @Autowired
    public BusinInStorageController(IBaseStorageService iBaseStorageService) {
        this.iBaseStorageService = iBaseStorageService;
    }
}
