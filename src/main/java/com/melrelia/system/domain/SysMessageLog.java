/*
 * Holds one row of the message push log: the message pushed, the target invoked and the returned
 * or exception text. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.melrelia.system.domain;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 消息推送日志 sys_message_log
 */
@Data
public class SysMessageLog implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 日志ID
     */
    private Long logId;

    /**
     * 名称
     */
    private String name;

    /**
     * 调用目标
     */
    private String invokeTarget;

    /**
     * 推送的消息
     */
    private String message;

    /**
     * 状态
     */
    private String status;

    /**
     * 返回或异常信息
     */
    private String exceptionInfo;

    /**
     * Written to JSON as "yyyy-MM-dd HH:mm:ss" in GMT+8, whatever the server's time zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
