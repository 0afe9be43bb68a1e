/*
 * Groups the data for a pick-task check: a pick type, one task detail, containers with their pick
 * quantities, cross-warehouse summaries, and task and container pairs. Lombok generates the
 * accessors, and each setter returns this for chaining.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.vo.pda.BaseContainerAndPickQtyVo;
import com.melrelia.wms.vo.pda.PdaOutTaskStaticVo;
import com.melrelia.wms.vo.pda.PickTaskAndContainerVo;
import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * 拣货任务复核实体对象VO
 *
 */
@Data
@Accessors(chain = true)
public class BusinOutPickDTaskForCheckVo {

	private static final long serialVersionUID = 1L;
	/**
	 * 拣货类型
	 */
	private int pickType;
	
	/**
     * 出库拣货任务明细
     */
	private BusinOutPickDTaskVo businOutPickDTaskVo;
	
	/**
	 * 货器
	 */
	private List<BaseContainerAndPickQtyVo> containrList;
	
	/**
	 * 跨仓管理汇总
	 */
	private List<PdaOutTaskStaticVo> taskStaticList;
	
	/**
	 * 任务及货器列表
	 */
	private List<PickTaskAndContainerVo> taskAndContainerList;
	

}
