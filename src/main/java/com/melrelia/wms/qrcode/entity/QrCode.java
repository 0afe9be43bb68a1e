/*
 * Maps one row of qr_code: a traceability code with its parent code, package level, container,
 * product, outbound order and scan flag. codeNum and productName are not columns (exist = false),
 * so a plain query leaves them null until a custom query or caller fills them.
 */
package com.melrelia.wms.qrcode.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 追溯码
 */
@Data
@Accessors(chain = true)
@TableName(value = "qr_code")
public class QrCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String qrCode;
    private String qrCodeParent;
    private Integer packagelevel;
    private String containerCode;
    private String productCode;
    private String outOrderNo;
    private Integer scanFlag;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    /**
     * 下级码数量
     */
    @TableField(exist = false)
    private Integer codeNum;
    @TableField(exist = false)
    private String productName;
}
