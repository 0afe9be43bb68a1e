package com.melrelia.inter.entity.vo;

import com.melrelia.inter.entity.BusinInOrderD;
import lombok.Data;

@Data
public class BusinInOrderDBillingVo extends BusinInOrderD {
}
