/*
 * Maps a row of busin_review, a review routing setting. It assigns a staff user to a delivery
 * direction and delivery type, with a review type, a numeric reviewOrder, a note and a soft-delete
 * flag. Only createTime is auto-filled, on insert.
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
 * 拣货复核（复核排线设置）
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_review")
public class BusinReview implements Serializable {

    /**
     * Pinned serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key by MyBatis-Plus naming, separate from userId.
     */
    private Long id;

    /**
     * 职员ID
     */
    private Long userId;

    /**
     * 配送方向
     */
    private String lineno;

    /**
     * 提货方式
     */
    private String deliveryType;

    /**
     * 复核类型
     */
    private String reviewType;

    /**
     * 复核顺序
     */
    private Long reviewOrder;

    /**
     * 备注
     */
    private String note;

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
