/*
 * Maintains column display settings for database tables: one row per table and field, holding
 * label, property name, sort order, visibility and sortability. Single rows are added, edited,
 * toggled or removed, and after each add or edit the mapper's updateTableHeader is called with the
 * table name, description and menu id. syncTableHeader reads a table's actual columns through the
 * mapper and inserts rows for columns that have none yet. queryTableList lists tables and attaches
 * each table's labels in sort order plus the linked menu name from the menu service.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.ISysMenuService;
import com.melrelia.wms.bo.SyncTableHeaderBo;
import com.melrelia.wms.bo.TableHeaderAddBo;
import com.melrelia.wms.bo.TableHeaderEditBo;
import com.melrelia.wms.bo.TableHeaderQueryBo;
import com.melrelia.wms.common.SwitchShowEntity;
import com.melrelia.wms.domain.TableHeader;
import com.melrelia.wms.mapper.TableHeaderMapper;
import com.melrelia.wms.service.ITableHeaderService;
import com.melrelia.wms.vo.TableColumnVo;
import com.melrelia.wms.vo.TableHeaderVo;
import com.melrelia.wms.vo.TableListVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 表格表头Service业务层处理
 *
 */
@Service
public class TableHeaderServiceImpl extends ServiceImpl<TableHeaderMapper, TableHeader> implements ITableHeaderService {
    private static final Logger log = LoggerFactory.getLogger(TableHeaderServiceImpl.class);


    /**
     * Used only to look up menu names in queryTableList.
     */
    @Autowired
    private ISysMenuService sysMenuService;

    /**
     * 查询表格表头
     */
    @Override
    public Result<TableHeaderVo> queryById(Long id) {
        TableHeader db = baseMapper.selectById(id);
        TableHeaderVo vo = BeanUtil.toBean(db, TableHeaderVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询表格表头列表
     */
    @Override
    public List<TableHeaderVo> queryList(TableHeaderQueryBo bo) {
        LambdaQueryWrapper<TableHeader> lqw = Wrappers.lambdaQuery();
        // Each filter is applied only when its value is not blank, so empty criteria return every
        // row.
        lqw.eq(StrUtil.isNotBlank(bo.getTableName()), TableHeader::getTableName, bo.getTableName());
        lqw.eq(StrUtil.isNotBlank(bo.getProp()), TableHeader::getProp, bo.getProp());
        // Ordering by id after propSort gives rows with equal sort values a fixed order.
        lqw.orderByAsc(TableHeader::getPropSort).orderByAsc(TableHeader::getId);
        List<TableHeaderVo> voList = entity2Vo(list(lqw));
        return voList;
    }

    /**
     * entity转VO
     */
    private List<TableHeaderVo> entity2Vo(Collection<TableHeader> collection) {
        // If the caller started PageHelper paging, list(lqw) in queryList returns a Page. Its
        // totals are then copied into a new Page so they survive the conversion.
        List<TableHeaderVo> vos = collection.stream()
            .map(any -> BeanUtil.toBean(any, TableHeaderVo.class))
            .collect(Collectors.toList());

        if (collection instanceof Page) {
            // 保留分页信息
            Page<TableHeader> page = (Page<TableHeader>) collection;
            Page<TableHeaderVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(vos);
            return pageVo;
        }
        return vos;
    }

    /**
     * 新增表格表头
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(TableHeaderAddBo bo) {
        TableHeader add = BeanUtil.toBean(bo, TableHeader.class);
        // The row is saved first. The mapper's updateTableHeader then receives the table name,
        // description and menu id from the request, and the count it returns is only logged.
        save(add);
        //同步更新该表的表头信息
        Integer integer = baseMapper.updateTableHeader(bo.getTableName(), bo.getTableDesc(),bo.getMenuId());
        log.info("修改表格字段数量" + integer);

        return Result.ok();
    }

    /**
     * 修改表格表头
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(TableHeaderEditBo bo) {
        // An edit needs the row to exist. The request is then copied into a new entity and written
        // by id.
        TableHeader one = getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        TableHeader update = BeanUtil.toBean(bo, TableHeader.class);
        updateById(update);
        //同步更新该表的表头信息
        Integer integer = baseMapper.updateTableHeader(bo.getTableName(), bo.getTableDesc(),bo.getMenuId());
        log.info("修改表格字段数量" + integer);

        return Result.ok();
    }

    /**
     * 校验并删除表格表头信息
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(Long id, Boolean isValid) {
        // removeById reports whether a row was affected; no match yields an error result with no
        // message.
        return removeById(id) ? Result.ok() : Result.err();
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> switchStatus(SwitchShowEntity switchStatusEntity) {
        // Only istrue is changed on the loaded row before the whole row is written back.
        TableHeader status = getById(switchStatusEntity.getId());
        if (status == null) {
            return Result.err().msg("表格不存在");
        }
        status.setIstrue(switchStatusEntity.getIstrue());
        return updateById(status) ? Result.ok() : Result.err();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> syncTableHeader(SyncTableHeaderBo bo) {
        String tableName = bo.getTableName();

        //校验数据表是否存在
        Integer table = baseMapper.getTable(tableName);
        // getTable's result is read as a count, where null or 0 means the table does not exist and
        // nothing is written.
        if (table == null || table == 0) {
            return Result.err().msg("没有该数据表");
        }
        List<TableColumnVo> tableColumn = baseMapper.getTableColumn(tableName);

        List<TableHeader> addList = new ArrayList<>();
        //获取当前table_header中已存在的字段
        List<TableHeader> headerList = list(new LambdaQueryWrapper<TableHeader>().eq(TableHeader::getTableName, tableName));

        for (TableColumnVo columnVo : tableColumn) {
            // Columns are matched to existing rows by fieldCode equal to the column name. Existing
            // rows are left unchanged, and rows whose column has gone are not removed.
            TableHeader header = headerList.stream().filter(x -> x.getFieldCode().equals(columnVo.getColumnName()))
                    .findFirst().orElse(null);
            //字段不存在
            if (header == null) {
                TableHeader tableHeader = new TableHeader();
                // A new row takes the table name as its description, the column comment as its
                // label and the column's position as its sort order, and it starts visible and
                // sortable.
                tableHeader.setTableDesc(columnVo.getTableName());
                tableHeader.setTableName(columnVo.getTableName());
                tableHeader.setFieldCode(columnVo.getColumnName());
                tableHeader.setLabel(columnVo.getColumnComment());
                tableHeader.setProp(StringUtils.toCamelCase(columnVo.getColumnName()));
                tableHeader.setPropSort(columnVo.getOrdinalPosition());
                tableHeader.setIstrue(true).setSortable(true);
                addList.add(tableHeader);
            }
        }

        //表格字段都已存在
        if (CollectionUtils.isEmpty(addList)) {
            // When every column already has a row, nothing is saved.
            return Result.ok();
        }
        saveBatch(addList);
        return Result.ok();
    }

    @Override
    public Result<List<TableListVo>> getTableOption(SyncTableHeaderBo bo) {
        List<TableListVo> list = baseMapper.getTableOption(bo);
        return Result.ok().data(list);
    }


    @Override
    public List<TableHeaderVo> queryTableList(TableHeaderQueryBo bo) {
        // Each table the mapper returns has its header rows loaded with a separate query, so the
        // number of queries grows with the tables listed.
        List<TableHeaderVo> tableHeaderVos = baseMapper.queryTableList(bo);
        for (TableHeaderVo tableHeaderVo : tableHeaderVos) {
            LambdaQueryWrapper<TableHeader> w = new LambdaQueryWrapper<>();
            w.eq(TableHeader::getTableName, tableHeaderVo.getTableName());
            List<TableHeader> headerList = list(w);
            // Labels are joined in propSort order: labels "A" and "B" with sorts 2 and 1 give
            // "B,A".
            String fileList = headerList.stream()
                    .sorted(Comparator.comparing(TableHeader::getPropSort))
                    .map(TableHeader::getLabel)
                    .collect(Collectors.joining(","));
            tableHeaderVo.setFileList(fileList);
            // 获取对应菜单
            if (tableHeaderVo.getMenuId() != null) {
                // menuId is converted to Long for the menu lookup; entries without a menu get no
                // menu name.
                tableHeaderVo.setMenuName(sysMenuService.selectMenuById(Long.valueOf(tableHeaderVo.getMenuId())).getMenuName());
            }
        }
        return tableHeaderVos;

    }

    /**
     * 新增表格表头
     */
    @Override
    public Result<Boolean> addTableHeader(TableHeaderAddBo bo) {
        // Same steps as insertByAddBo, but this method has no @Transactional, so it does not group
        // the save and the mapper call into one transaction.
        TableHeader add = BeanUtil.toBean(bo, TableHeader.class);
        save(add);
        //同步更新该表的表头信息
        Integer integer = baseMapper.updateTableHeader(bo.getTableName(), bo.getTableDesc(),bo.getMenuId());
        log.info("修改表格字段数量" + integer);

        return Result.ok();
    }

    /**
     * 修改表格表头
     */
    @Override
    public Result<Boolean> updateTableHeader(TableHeaderEditBo bo) {
        // Same steps as updateByEditBo, likewise without @Transactional on this method.
        TableHeader one = getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        TableHeader update = BeanUtil.toBean(bo, TableHeader.class);
        updateById(update);
        //同步更新该表的表头信息
        Integer integer = baseMapper.updateTableHeader(bo.getTableName(), bo.getTableDesc(),bo.getMenuId());
        log.info("修改表格字段数量" + integer);

        return Result.ok();
    }

}
