/*
 * Review arrangement row extended with the user's login name, nickname and mnemonic, and with its
 * review types split out into a list.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinReview;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 人员复核安排
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinReviewVo extends BusinReview {

    private static final long serialVersionUID = 1L;

    private String userName;

    private String nickName;

    private String mnemonic;

    /**
     * 复核类型，由逗号分隔的 reviewType 拆成的列表
     */
    private List<String> reviewTypeList;
}
