/*
 * Maps a row of busin_pick, which assigns a staff user to a storage area and task types with an
 * order count. isDel is a String flag, and only createTime is auto-filled, on insert.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 拣货员
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_pick")
public class BusinPick implements Serializable {

    /**
     * Fixed serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key, found by MyBatis-Plus through the name id and separate from userId.
     */
    private Long id;

    /**
     * 职员ID
     */
    private Long userId;

    /**
     * 库区ID
     */
    private Long areaId;

    /**
     * 任务类型
     */
    private String taskType;

    /**
     * 任务拣货类型
     */
    private String taskPickType;

    /**
     * 订单数
     */
    private Integer orderNum;

    /**
     * 仓库ID
     */
    private Long branchId;

    /**
     * 是否删除
     */
    private String isDel;

    /**
     * 创建时间
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
