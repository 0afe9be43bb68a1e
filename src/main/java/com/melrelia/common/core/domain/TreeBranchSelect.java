package com.melrelia.common.core.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 仓库-货主 树结构
 */
@Data
public class TreeBranchSelect implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 节点ID: branch code for a branch, consignor id for a consignor
     */
    private String id;

    /**
     * 节点名称
     */
    private String label;

    /**
     * 子节点
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private List<TreeBranchSelect> children;
}
