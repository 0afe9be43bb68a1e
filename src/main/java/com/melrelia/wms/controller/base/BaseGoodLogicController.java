/*
 * Handles logic-restriction requests under /wms/logic by forwarding them to
 * IBaseGoodLogicDService. The query returns its full list without paging, and the batch save
 * passes a validated list. The removal endpoint parses its own JSON body into a one-element id
 * list, then calls the same deleteWithValidById method that the detail controller's remove uses.
 */
package com.melrelia.wms.controller.base;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BaseGoodLogicDQueryListBo;
import com.melrelia.wms.bo.BaseGoodLogicSaveAndUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBaseGoodLogicDService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.vo.BaseGoodLogicDVo;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @DESCRIPTION: 商品逻辑限定 前端控制器
 */
@RestController
@RequestMapping("/wms/logic")
public class BaseGoodLogicController extends BaseController {

    private final IBaseGoodLogicDService iBaseGoodLogicDService;

    private final IBaseStorageService iBaseStorageService;


    /**
     * 查询以逻辑区域为维度的库位列表
     *
     * @param baseGoodLogicDQueryListBo 请求体
     * @return List<BaseGoodLogicDVo> 商品逻辑限定明细列表
     */
    @GetMapping("/queryBaseGoodLogic")
    public Result<List<BaseGoodLogicDVo>> queryBaseGoodLogic(BaseGoodLogicDQueryListBo baseGoodLogicDQueryListBo) {
        List<BaseGoodLogicDVo> baseGoodLogicDVoList = iBaseGoodLogicDService.queryBaseGoodLogic(baseGoodLogicDQueryListBo);
        // No startPage call is made here, so the whole query result is wrapped in a success Result
        // rather than a paged table.
        return Result.ok().data(baseGoodLogicDVoList);
    }


    /**
     * 商品逻辑限定新增或修改
     *
     * @param saveAndUpdateBoList 请求体
     * @return Result
     */
    @PostMapping("/saveOrUpdateBaseGoodLogicD")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateBaseGoodLogicD(@Valid @RequestBody ValidList<BaseGoodLogicSaveAndUpdateBo> saveAndUpdateBoList) {
        // The entire list goes to the service in one call, and the service's Result is returned
        // unchanged.
        return iBaseGoodLogicDService.saveOrUpdateBaseGoodLogicD(saveAndUpdateBoList);
    }


    /**
     * 商品逻辑限定置为空闲
     *
     * @param id 请求体
     * @return Result
     */
    @PostMapping("/removeBaseGoodLogicD")
    public Result<Boolean> removeBaseGoodLogicD(@RequestBody String id) {
        // The body arrives as a raw string and is parsed here. It must be a JSON object with an id
        // field, for example {"id": 12}.
        JSONObject jsonObject = JSONUtil.parseObj(id);
        List<Long> longId = new ArrayList<>();
        // The id value is cast to Integer and then widened to Long, so it must parse as an
        // Integer. For example, {"id": 12} yields the list [12].
        longId.add(Long.valueOf((Integer)jsonObject.get("id")));
        // The true flag is passed exactly as in the detail controller's remove, so both removal
        // paths reach the service the same way.
        return iBaseGoodLogicDService.deleteWithValidById(longId, true);
    }

    /**
     * Constructor injection fills both final fields.
     */
    @Autowired
    public BaseGoodLogicController(IBaseGoodLogicDService iBaseGoodLogicDService,
            IBaseStorageService iBaseStorageService) {
        this.iBaseGoodLogicDService = iBaseGoodLogicDService;
        this.iBaseStorageService = iBaseStorageService;
    }

}
