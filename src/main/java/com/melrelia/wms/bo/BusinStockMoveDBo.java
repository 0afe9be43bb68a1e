/*
 * Holds one stock move record for display: task number, material, operator, start and end times,
 * source and target containers and batch number, with no validation rules.
 */
package com.melrelia.wms.bo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class BusinStockMoveDBo {

    private String orderNo;//任务编号
    private String goodNo;//物料号
    private String goodName;//物料名称
    private String createBy;//移库作业用户
    /**
     * fastjson writes and reads this date and the end time as text in the given pattern rather
     * than in its default form.
     */
    @JSONField(format = "yyy-MM-dd HH:mm:ss")
    private Date startTime;//开始时间
    @JSONField(format = "yyy-MM-dd HH:mm:ss")
    private Date endTime;//结束时间
    private String figureNumber;//图号
    private String extend;//扩展码
    private String outLocationName;//起始容器
    private String inLocationName;//目标容器
    private String batchNo;//批号
}
