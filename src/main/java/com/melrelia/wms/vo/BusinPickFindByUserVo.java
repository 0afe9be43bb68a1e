/*
 * Picking permission row of one user, joined with the user's names and with the storage areas
 * whose task mode matches the permission's task type in the current organisation.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinPick;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 人员拣货权限，附当前组织中作业方式与之相同的库区
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinPickFindByUserVo extends BusinPick {

    private static final long serialVersionUID = 1L;

    private String userName;

    private String nickName;

    private String mnemonic;

    /**
     * 作业方式（taskmode）等于 taskType 的库区
     */
    private List<BaseAreaVo> baseAreaVos;
}
