package com.melrelia.wms.bo;

import com.alibaba.fastjson.annotation.JSONField;
import com.melrelia.wms.enums.ReportDictTypeEnum;
import lombok.Data;

import java.util.Date;

/**
 * 收货任务报表接收对象
 *
 * @Param goodsDictType 存单位字典类型
 * @Param dictType 入库表字典类型，用于获取字典值
 */
@Data
public class SelectReceivingTaskBo {
    //订单号
    private String orderNo;

    //物料编码
    private String goodNo;

    //物料名称
    private String goodName;

    //规格型号
    private String specifications;

    //批次号
    private String batchNo;

    //任务创建人
    private String createBy;

    //开始时间，结束时间
    @JSONField(format = "yyy-MM-dd HH:mm:ss")
    private Date startTime;

    /**
     * End of the query time range. This class formats dates through fastjson's JSONField, not
     * Jackson's JsonFormat, and sets no timezone, so it uses fastjson's defaults. Keep this
     * pattern identical to startTime's so both bounds are read and written the same way.
     */
    @JSONField(format = "yyy-MM-dd HH:mm:ss")
    private Date endTime;

    //图号
    private String figureNumber;

    //容器编码
    private String containerCode;

    //仓库名称
    private String storageName;

    //源单号
    private String sourceOrderNo;

    //项目号
    private String projectNo;

    //公司编码
    private String companyNo;

    //公司名称
    private String companyName;

    //入库表的字典类型
    private String dictType = ReportDictTypeEnum.RECEIVING_D.getValue();

    //存单位字典
    private String goodsDictType = ReportDictTypeEnum.GOODS_UNIT.getValue();
}
