package com.melrelia.wms.bo;

public class SubtractOnLockOutStock {
}
