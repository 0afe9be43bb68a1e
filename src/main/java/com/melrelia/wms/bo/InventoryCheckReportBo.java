/*
 * Carries filter values for an inventory check report query, including a start and end time
 * window; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.melrelia.wms.bo;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.util.Date;

@Data
public class InventoryCheckReportBo {

   private String orderNo; //订单编号
   private String goodNo;//物料编号
   private String goodName; //物料名称
   private String createBy; //创建人员
   @JSONField(format = "yyy-MM-dd HH:mm:ss")
   private Date startTime;//查询起始时间
   @JSONField(format = "yyy-MM-dd HH:mm:ss")
   private Date endTime;//查询结束时间
   private String figureNumber;//图号

}
