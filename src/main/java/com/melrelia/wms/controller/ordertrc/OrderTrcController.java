/*
 * Serves read-only trace views of inbound and outbound orders through GET requests under
 * /wms/orderTrc. Each handler loads an order header by id and copies its fields into a view
 * object. It then loads the header's detail rows and turns each into a detail view with goods
 * master data and a display color from a shared seven-entry palette. Inbound details carry
 * warehouse inbound tasks. Outbound details carry outbound tasks, each linked to its return task
 * and that task's reback tasks; the nested result is returned in a success AjaxResult.
 */
package com.melrelia.wms.controller.ordertrc;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.utils.bean.BeanUtils;
import com.melrelia.wcs.enums.BackStoreFlag;
import com.melrelia.wcs.service.IWcsBaseInTaskInfoService;
import com.melrelia.wcs.service.IWcsBaseOutTaskInfoService;
import com.melrelia.wms.controller.ordertrc.bean.in.TrcInOrderDVo;
import com.melrelia.wms.controller.ordertrc.bean.in.TrcInOrderSVo;
import com.melrelia.wms.controller.ordertrc.bean.out.TrcOutOrderDVo;
import com.melrelia.wms.controller.ordertrc.bean.out.TrcOutOrderSVo;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.WcsBaseInTaskInfo;
import com.melrelia.wms.domain.WcsBaseOutTaskInfo;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.service.IBusinInOrderSService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutOrderSService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/wms/orderTrc")
public class OrderTrcController {

    private static final Logger log = LoggerFactory.getLogger(OrderTrcController.class);

    /**
     * Detail views pick a palette entry by their position modulo 7, so colors repeat after the
     * seventh detail: the detail at index 9 gets colors[2], the same as index 2.
     */
    public static final String[] colors = {"#FF0000", "#FFA500", "#FFFF00", "#00FF00", "#0000FF", "#4B0082", "#EE82EE"};

    @Resource
    private IBusinInOrderSService businInOrderSService;

    @Resource
    private IBusinInOrderDService businInOrderDService;

    @Resource
    private IBusinOutOrderSService businOutOrderSService;

    @Resource
    private IBusinOutOrderDService businOutOrderDService;

    @Resource
    private IBaseGoodsService iBaseGoodsService;

    @Resource
    private IWcsBaseInTaskInfoService wcsBaseInTaskInfoService;

    @Resource
    private IWcsBaseOutTaskInfoService wcsBaseOutTaskInfoService;

    /**
     * Builds the inbound trace for header id. The looked-up header is read directly, so the id
     * must exist. A header with no detail rows yields an empty detail list.
     */
    @GetMapping("inOrderS/{id}")
    @Transactional
    public AjaxResult inOrderS(@PathVariable Long id) {
        TrcInOrderSVo trcInOrderSVo = new TrcInOrderSVo();
        ArrayList<TrcInOrderDVo> businInOrderDS = new ArrayList<>();
        BusinInOrderS orderS = businInOrderSService.getById(id);
        // Copying the header first gives the view the header's order number, which the task query
        // inside the loop reads.
        BeanUtils.copyProperties(orderS, trcInOrderSVo);
        List<BusinInOrderD> orderDS = businInOrderDService.list(new LambdaQueryWrapper<BusinInOrderD>()
                .eq(BusinInOrderD::getSId, orderS.getId())
        );
        // 颜色按明细顺序循环分配
        for (int i = 0; i < orderDS.size(); i++) {
            BusinInOrderD orderD = orderDS.get(i);
            TrcInOrderDVo trcInOrderDVo = new TrcInOrderDVo();
            BeanUtils.copyProperties(orderD, trcInOrderDVo);
            // Each detail costs one goods lookup plus one task query. The goods record must exist
            // for every detail's goodId, because its fields are read directly.
            BaseGoods baseGoods = iBaseGoodsService.getById(orderD.getGoodId());
            trcInOrderDVo.setClassify(baseGoods.getClassify());
            // Quantity is set explicitly after the bean copy, so the view always holds the detail
            // row's qty.
            trcInOrderDVo.setQty(orderD.getQty());
            trcInOrderDVo.setBgGoodName(baseGoods.getGoodName());
            trcInOrderDVo.setBpFactory(baseGoods.getFactory());
            trcInOrderDVo.setBgGoodNo(baseGoods.getGoodNo());
            trcInOrderDVo.setBgSpecifications(baseGoods.getSpecifications());
            trcInOrderDVo.setUnitName(baseGoods.getUnit());
            trcInOrderDVo.setColor(colors[i % 7]);
            // Tasks are matched on the header's order number, not on the detail, so every detail
            // of one order receives the same set of inbound tasks.
            trcInOrderDVo.setTrcWcsOrderVo(wcsBaseInTaskInfoService.list(new LambdaQueryWrapper<WcsBaseInTaskInfo>()
                    .eq(WcsBaseInTaskInfo::getTaskCode, trcInOrderSVo.getOrderNo())));
            businInOrderDS.add(trcInOrderDVo);
        }
        trcInOrderSVo.setTrcInOrderDVo(businInOrderDS);
        return AjaxResult.success(trcInOrderSVo);
    }

    /**
     * Builds the outbound trace for header id. As on the inbound path, the header must exist and
     * an order without details yields an empty list.
     */
    @GetMapping("outOrderS/{id}")
    @Transactional
    public AjaxResult outOrderS(@PathVariable Long id) {
        BusinOutOrderS byId = businOutOrderSService.getById(id);
        TrcOutOrderSVo trcOutOrderSVo = new TrcOutOrderSVo();
        List<TrcOutOrderDVo> outOrderDVos = new ArrayList<>();
        BeanUtils.copyProperties(byId, trcOutOrderSVo);
        // 通过byId 来查询d表
        List<BusinOutOrderD> businOutOrderDS = businOutOrderDService.list(new LambdaQueryWrapper<BusinOutOrderD>()
                .eq(BusinOutOrderD::getSId, byId.getId())
        );
        for (int i = 0; i < businOutOrderDS.size(); i++) {
            BusinOutOrderD item = businOutOrderDS.get(i);
            BaseGoods baseGoods = iBaseGoodsService.getById(item.getGoodId());
            // Detail entity properties are not bean-copied here. Only the goods fields, quantity
            // and color set below reach the view.
            TrcOutOrderDVo trcOutOrderDVo = new TrcOutOrderDVo();
            trcOutOrderDVo.setClassify(baseGoods.getClassify());
            trcOutOrderDVo.setQty(item.getQty());
            trcOutOrderDVo.setBgGoodName(baseGoods.getGoodName());
            trcOutOrderDVo.setBpFactory(baseGoods.getFactory());
            trcOutOrderDVo.setBgGoodNo(baseGoods.getGoodNo());
            trcOutOrderDVo.setBgSpecifications(baseGoods.getSpecifications());
            trcOutOrderDVo.setUnitName(baseGoods.getUnit());
            trcOutOrderDVo.setColor(colors[i % 7]);
            //通过出货任务 查询到箱子 跟回库任务, 在查询回库任务的倒库任务
            List<WcsBaseOutTaskInfo> wcsBaseOutTaskInfos = wcsBaseOutTaskInfoService.list(new LambdaQueryWrapper<WcsBaseOutTaskInfo>()
                    .eq(WcsBaseOutTaskInfo::getTaskCode, item.getOrderNo()));
            // The return task of an outbound task is the inbound task whose upper order number
            // equals the outbound task code and whose box id matches. Because getOne is used, at
            // most one such row is expected.
            wcsBaseOutTaskInfos.forEach(outTaskInfo -> {
                WcsBaseInTaskInfo backTask = wcsBaseInTaskInfoService.getOne(
                        new LambdaQueryWrapper<WcsBaseInTaskInfo>()
                                .eq(WcsBaseInTaskInfo::getUpperOrderNo, outTaskInfo.getTaskCode())
                                .eq(WcsBaseInTaskInfo::getBoxId, outTaskInfo.getBoxId()));
                // When a return task exists, the inbound tasks that share its upper order number
                // and carry the REBACK flag are attached to it.
                if (null != backTask) {
                    List<WcsBaseInTaskInfo> revBoxTask = wcsBaseInTaskInfoService.list(new LambdaQueryWrapper<WcsBaseInTaskInfo>()
                            .eq(WcsBaseInTaskInfo::getUpperOrderNo, backTask.getUpperOrderNo())
                            .eq(WcsBaseInTaskInfo::getBackStoreFlag, BackStoreFlag.REBACK.getValue()));
                    backTask.setRevBoxTask(revBoxTask);
                }
                // The back task is assigned even when the lookup found nothing, so outbound tasks
                // without a return leg carry a null back task.
                outTaskInfo.setBackTask(backTask);
            });
            // The query result list is attached after its tasks have been filled in, so the view
            // exposes the full task, return-task and reback chain.
            trcOutOrderDVo.setOutTaskInfos(wcsBaseOutTaskInfos);
            outOrderDVos.add(trcOutOrderDVo);
        }
        trcOutOrderSVo.setTrcOutOrderDVos(outOrderDVos);
        return AjaxResult.success(trcOutOrderSVo);
    }
}
