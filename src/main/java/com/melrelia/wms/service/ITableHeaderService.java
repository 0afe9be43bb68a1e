/*
 * Declares the service contract for table header configuration records. It extends MyBatis-Plus
 * IService over TableHeader, so generic CRUD is inherited alongside the operations below. Queries
 * hand back TableHeaderVo lists or single records. Writes take add or edit business objects and
 * report success through a Result wrapper.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.SyncTableHeaderBo;
import com.melrelia.wms.bo.TableHeaderAddBo;
import com.melrelia.wms.bo.TableHeaderEditBo;
import com.melrelia.wms.bo.TableHeaderQueryBo;
import com.melrelia.wms.common.SwitchShowEntity;
import com.melrelia.wms.domain.TableHeader;
import com.melrelia.wms.vo.TableHeaderVo;
import com.melrelia.wms.vo.TableListVo;

import java.util.List;

/**
 * 表头属性配置Service接口
 *
 */
public interface ITableHeaderService extends IService<TableHeader> {

    /**
     * 查询单个
     */
    Result<TableHeaderVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<TableHeaderVo> queryList(TableHeaderQueryBo bo);

    /**
     * 根据新增业务对象插入表头属性配置
     */
    Result<Boolean> insertByAddBo(TableHeaderAddBo bo);

    /**
     * 根据编辑业务对象修改表头属性配置
     */
    Result<Boolean> updateByEditBo(TableHeaderEditBo bo);

    /**
     * 校验并删除表头属性配置信息
     */
    Result<Boolean> deleteWithValidById(Long id, Boolean isValid);

    Result<Boolean> switchStatus(SwitchShowEntity m);

    Result<Boolean> syncTableHeader(SyncTableHeaderBo bo);

    /**
     * Takes the same business object as syncTableHeader and returns table options as TableListVo
     * entries inside a Result, not as a bare list.
     */
    Result<List<TableListVo>> getTableOption(SyncTableHeaderBo bo);

    List<TableHeaderVo> queryTableList(TableHeaderQueryBo tableHeaderQueryBo);


    Result<Boolean> addTableHeader(TableHeaderAddBo tableHeaderAddBo);


    Result<Boolean>  updateTableHeader(TableHeaderEditBo tableHeaderEditBo);
}
