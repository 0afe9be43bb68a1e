package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinOutInnerCheckBo;
import com.melrelia.wms.bo.BusinOutInnerCheckConfirmBo;
import com.melrelia.wms.bo.BusinOutInnerCheckPickBo;
import com.melrelia.wms.bo.BusinOutInnerCheckSplitBo;
import com.melrelia.wms.bo.BusinOutInnerCheckViewTaskBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBoV2;
import com.melrelia.wms.bo.DelCaseNumSeqBo;
import com.melrelia.wms.bo.DpsInterfacebo;
import com.melrelia.wms.bo.ReviewTheReportBo;
import com.melrelia.wms.bo.UpdBarCodeBo;
import com.melrelia.wms.common.OrderNoBo;
import com.melrelia.wms.domain.BusinOutInnerCheck;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.vo.BusinOutBarcodeOrderVo;
import com.melrelia.wms.vo.BusinOutInnerCheckVo;
import com.melrelia.wms.vo.ReviewTheReportVo;

import java.util.List;

/**
 * 内部复核Service接口
 *
 *
 */
public interface IBusinOutInnerCheckService extends IService<BusinOutInnerCheck> {

    /**
     * 添加内部复核表
     * @param list 拣货信息
     */
    void addInnerCheck(List<BusinOutPickD> list);

    /**
     * 校验拣货单账号和密码
     * @param pickCode 拣货号
     * @param userId 用户名
     * @return 是否正确
     */
    Result<Boolean> checkPickCodeAndUserName(String pickCode, Long userId);

    /**
     * 获取内部拣货复核任务（区分单个和批次）
     * @param innerCheckBo 内部拣货复核
     * @return 整托拣货信息
     */
    Result<List<BusinOutInnerCheckVo>> getInnerCheckPickTask(BusinOutInnerCheckBo innerCheckBo);

    /**
     * 查看拣货复核任务明细
     * @param innerCheckBo 请求参数
     * @return 拣货复核任务明细
     */
    Result<List<BusinOutBarcodeOrderVo>> viewCheckPickTask(BusinOutInnerCheckViewTaskBo innerCheckBo);

    /**
     * 新增筐序号
     * @param bo 新增筐序号条件
     * @return 新增的筐序号
     */
    Result<Integer> addCaseNumSeq(OrderNoBo bo);

    /**
     * 删除筐序列
     * @param bo 删除筐序列条件
     * @return 是否删除成功
     */
    Result<Boolean> delCaseNumSeq(DelCaseNumSeqBo bo);

    /**
     * 筐序列号关联
     * @param bo 筐序列条件参数
     * @return 是否更新成功
     */
    Result<Boolean> updBarCode(UpdBarCodeBo bo);

    /**
     * Splits packages per the given split requests and returns the resulting inner check views,
     * wrapped in a Result so a failed split can report a message.
     */
    Result<List<BusinOutInnerCheckVo>> splitPackage(List<BusinOutInnerCheckSplitBo> bos);

    /**
     * 确定拣货复核
     * @param innerCheckConfirmBo 拣货参数
     * @return 是否拣货复核成功
     */
    Result<Boolean> checkPickConfirm(List<BusinOutInnerCheckConfirmBo> innerCheckConfirmBo);

    /**
     * 不按批次拣货任务查询
     * @param innerCheckPickBo 不按批次拣货任务查询
     * @return 拣货任务明细
     */
    Result<List<BusinOutBarcodeOrderVo>> viewCheckPickTaskByOrder(BusinOutInnerCheckPickBo innerCheckPickBo);

    /**
     * 未复核完成订单数量
     * @param bo 统计未复核数量参数
     * @return 未复核数量
     */
    Integer statisticsNoFinishOrderNumber(BusinOutOrderSQueryBoV2 bo);

    /**
     * 根据单号捡货分配给拿到的捡货单
     * @param createBy
     * @param orderNo
     * @return
     */
    Result<Boolean> picking(String createBy, String orderNo);

    /**
     * 更新tms拣货口状态
     * @param request 请求参数
     * @return
     */
    Result<Boolean> updateTagsState(DpsInterfacebo request);

    /**
     * Builds the review report rows for the given filter. The name starts with a capital letter,
     * so callers must use it exactly as written.
     */
    List<ReviewTheReportVo> ReviewTheReport(ReviewTheReportBo bo);
}
