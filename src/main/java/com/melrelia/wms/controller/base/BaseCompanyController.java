/*
 * Handles /wms/company endpoints for cargo owners and their addresses: paged listing, address
 * lookup by owner id, a combined owner-and-address save, separate owner and address deletes, and a
 * full unpaged list. Most calls go through iBaseCompanyService, set by the constructor.
 * getAllBuSinLnBillingGL instead reads a second, field-injected reference named
 * IBaseCompanyService.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BaseCompanyQueryListBo;
import com.melrelia.wms.bo.BaseCompanySaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseCompany;
import com.melrelia.wms.service.IBaseCompanyService;
import com.melrelia.wms.vo.BaseCompanyAddresssVo;
import com.melrelia.wms.vo.BaseCompanyVo;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 货主信息 前端访问路由地址为:/wms/company
 *
 */
@RestController
@RequestMapping("/wms/company")
public class BaseCompanyController extends BaseController {

    private final IBaseCompanyService iBaseCompanyService;

    /**
     * 查询货主信息列表带分页
     */
    @GetMapping("/pageBaseCompany")
    public TableDataInfo<BaseCompanyVo> pageBaseCompany(BaseCompanyQueryListBo bo) {
        // startPage comes before queryBaseCompanyList so the paging it sets up is active for that
        // query.
        startPage();
        List<BaseCompanyVo> list = iBaseCompanyService.queryBaseCompanyList(bo);
        return getDataTable(list);
    }

    /**
     * 根据货主id获取地址
     *
     * @param id 货主id
     */
    @GetMapping("getBaseCompanyAddressByCompanyId")
    public Result<BaseCompanyAddresssVo> getBaseCompanyAddressByCompanyId(@NotNull  Long id) {
        // id is read from the request parameter named id. The service's return value is wrapped in
        // Result.ok().
        return Result.ok().data(iBaseCompanyService.getBaseCompanyAddressByCompanyId(id));
    }

    /**
     * 保存和修改货主
     */
    @PostMapping("/saveOrUpdateCompanyAndAddress")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateCompanyAndAddress(@Valid @RequestBody BaseCompanySaveOrUpdateBo bo) {
        // One validated body covering both owner and address is handed to a single service call.
        return iBaseCompanyService.saveOrUpdateCompanyAndAddress(bo);
    }

    /**
     * 删除货主信息
     */
    @PostMapping("/deleteBaseCompanyByIds")
    public Result<Boolean> deleteBaseCompanyByIds(@Valid @RequestBody ValidList<Long> ids) {
        return iBaseCompanyService.deleteBaseCompanyByIds(ids);
    }

    /**
     * 删除货主地址信息
     */
    @PostMapping("/deleteBaseAddressByIds")
    public Result<Boolean> deleteBaseAddressByIds(@Valid @RequestBody ValidList<Long> ids) {
        // Address deletion is its own endpoint, taking its own id list separate from the owner
        // ids.
        return iBaseCompanyService.deleteBaseAddressByIds(ids);
    }


    /**
     * Field injection: Spring sets this after construction. It is a separate field from the
     * constructor-set iBaseCompanyService, though both have the same type.
     */
    @Autowired
    private IBaseCompanyService IBaseCompanyService;

    /**
     * 查询全部货主信息
     */
    @GetMapping("/getAllBaseCompany")
    public List<BaseCompany> getAllBuSinLnBillingGL() {
        // Whatever getAllBaseCompany yields is returned as a bare list of entities, with no paging
        // and no Result wrapper.
        return IBaseCompanyService.getAllBaseCompany();
    }

    @Autowired
    public BaseCompanyController(IBaseCompanyService iBaseCompanyService) {
        this.iBaseCompanyService = iBaseCompanyService;
    }
}
