/*
 * Maps a row of busin_region, a move rule from a source storage area to a destination area, with a
 * confirm value and a soft-delete flag. confirm is a Long rather than a flag String like isDel.
 * Only createTime is filled, on insert.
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
 * 拣货区（区域移动规则）
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_region")
public class BusinRegion implements Serializable {

    /**
     * Pinned serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key by MyBatis-Plus naming convention.
     */
    private Long id;

    /**
     * 源库区ID
     */
    private Long originalAreaId;

    /**
     * 目的库区ID
     */
    private Long destinationAreaId;

    /**
     * 是否确认
     */
    private Long confirm;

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
