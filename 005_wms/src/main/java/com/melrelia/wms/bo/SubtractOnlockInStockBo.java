package com.melrelia.wms.bo;

public class SubtractOnlockInStockBo {
}
