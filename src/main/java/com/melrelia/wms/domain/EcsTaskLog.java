/*
 * Minimal mapping of ecs_task_log that holds only the key and the request time. The class comment
 * places the table in a second data source, and this class does not choose it.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * ECS任务日志（WCS库，SLAVE数据源）
 */
@Data
@Accessors(chain = true)
@TableName(value = "ecs_task_log")
public class EcsTaskLog implements Serializable {

    /**
     * The serial version is fixed for serialization.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 请求时间，按 beginRqTime/endRqTime 查询
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date rqTime;
}
