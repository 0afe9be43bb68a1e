package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinInOrderDAddBo;
import com.melrelia.wms.bo.BusinInOrderDEditBo;
import com.melrelia.wms.bo.BusinInOrderDListQueryBo;
import com.melrelia.wms.bo.BusinInOrderDQueryBo;
import com.melrelia.wms.bo.WarehousingQueryBo;
import com.melrelia.wms.bo.pda.BusinInOrderDForPdaQueryBo;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.vo.BusinInOrderDListVo;
import com.melrelia.wms.vo.BusinInOrderDVo;
import com.melrelia.wms.vo.BusinInOrderRFVo;
import com.melrelia.wms.vo.QueryQnventoryListVo;

import java.util.List;

/**
 * 入库明细Service接口
 *
 */
public interface IBusinInOrderDService extends IService<BusinInOrderD> {

    /**
     * 查询入库明细
     *
     * @param id 主键
     * @return 入库明细
     */
    public Result<BusinInOrderDVo> queryById(Long id);

    /**
     * 查询入库明细列表
     *
     * @param queryBo 查询条件
     * @return 入库明细集合
     */
    public List<BusinInOrderDVo> queryList(BusinInOrderDQueryBo queryBo);

    /**
     * 新增入库明细
     *
     * @param addBo 新增信息
     * @return 结果
     */
    public Result<Boolean> insertByAddBo(BusinInOrderDAddBo addBo);

    /**
     * 修改入库明细
     * @param editBo 修改信息
     * @return 结果
     */
    public Result<Boolean> updateByEditBo(BusinInOrderDEditBo editBo);

    /**
     * 校验并批量删除入库明细信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    public Result<Boolean> deleteWithValidById(List<Long> ids,Boolean isValid);

    /**
     * 入库明细信息
     *
     * @param queryBo
     * @return
     */
    public List<BusinInOrderDVo> queryOrderD(BusinInOrderDQueryBo queryBo);

    /**
     * s表id
     * @param sid
     * @return
     */
    public List<BusinInOrderD> queryListBySid(Long sid);


    /**
     * 根据订单号获取明细数据
     * @return
     */
    public List<BusinInOrderD> queryListByOrderNo(String orderNo);

    /**
     * 1.用来供采单使用根据进单编号和商户货号查询明细数据的库存
     * @param queryBo
     * @return
     */
    public List<BusinInOrderDListVo> queryOrderDList(BusinInOrderDListQueryBo queryBo);


    /**
     * 2.用来供采单使用为新建采单修改订单数量赋值
     * @param listVos
     * @return
     */
    public AjaxResult<Boolean> updateOrderDList(List<BusinInOrderDListVo> listVos);


    /**
     * 查询入库主子表等数据
     * @param orderDPdaQueryBo
     * @return
     */
    public BusinInOrderRFVo getPdaOrderDInfo(BusinInOrderDForPdaQueryBo orderDPdaQueryBo);

    /**
     * 根据SID进行
     * @return
     */
    public List<QueryQnventoryListVo> queryQnventoryList(WarehousingQueryBo queryBo);


    /**
     * 钻床模式直接修改
     * @param list
     * @return
     */
    public boolean saveOrUpdateBatchByJinDie(List<BusinInOrderD> list);


    /**
     * 根据商品货号获取订单数量
     */
    public String queryQtyByOrderNoAndExtend2(String orderNo, String extend2);
}
