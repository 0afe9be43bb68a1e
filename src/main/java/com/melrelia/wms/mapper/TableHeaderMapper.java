package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.SyncTableHeaderBo;
import com.melrelia.wms.bo.TableHeaderQueryBo;
import com.melrelia.wms.domain.TableHeader;
import com.melrelia.wms.vo.TableColumnVo;
import com.melrelia.wms.vo.TableHeaderVo;
import com.melrelia.wms.vo.TableListVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 表头表 Mapper 接口
 * </p>
 *
 */
public interface TableHeaderMapper extends BaseMapper<TableHeader> {

    /**
     * 判断表是否存在
     * @return
     */
    Integer getTable(@Param("tableName")String tableName);

    /**
     * 获取表字段
     * @param tableName
     * @return
     */
    List<TableColumnVo> getTableColumn(@Param("tableName")String tableName);

    /**
     * 根据菜单获取关联表
     * @param syncTableHeaderBo
     * @return
     */
    List<TableListVo> getTableOption(SyncTableHeaderBo syncTableHeaderBo);

    /**
     * 列表查询
     *
     * @param tableHeaderQueryBo
     * @return
     */
    List<TableHeaderVo> queryTableList(TableHeaderQueryBo tableHeaderQueryBo);

    /**
     * 同步表头表
     * @param tableName
     * @param tableDesc
     * @param menuId
     * @return
     */
    Integer updateTableHeader(@Param("tableName")String tableName, @Param("tableDesc")String tableDesc, @Param("menuId")Integer menuId);
}
