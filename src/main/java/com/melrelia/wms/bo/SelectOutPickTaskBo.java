package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.wms.enums.ReportDictTypeEnum;
import lombok.Data;

import java.util.Date;

/**
 * 出库捡货报表接收数据对象
 *
 * @Param goodsDictType 存单位字典类型
 * @Param dictType 出库捡货单字典类型，用于获取字典值
 */
@Data
public class SelectOutPickTaskBo {

    //物料编码
    private String goodNo;

    //物料名称
    private String goodName;

    //物料图号
    private String figureNumber;

    //批次号
    private String batchNo;

    //订单号
    private String orderNo;

    //拣货人
    private String pickUser;

    //开始时间
    @JsonFormat(pattern="yyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date startTime;

    //结束时间
    @JsonFormat(pattern="yyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date endTime;

    //货位名称
    private String locationName;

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

    //容器编码
    private String containerCode;

    //字典类型（查询的字典值）
    private String dictType = ReportDictTypeEnum.OUT_PICK_D.getValue();

    //存单位字典
    private String goodsDictType = ReportDictTypeEnum.GOODS_UNIT.getValue();

}
