/*
 * Serializable data holder for one good and batch-number group; its status filters which stock
 * lots take part when duplicate batches are merged.
 */
package com.melrelia.wms.controller;

import lombok.Data;

import java.io.Serializable;

@Data
public class HandleBatchBo implements Serializable {

    private Long goodId;

    private String batchNo;

    private Integer batchCount;

    private Integer qtySum;

    private Integer status;
}
