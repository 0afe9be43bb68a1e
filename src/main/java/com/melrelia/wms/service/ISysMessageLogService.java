package com.melrelia.wms.service;

import com.melrelia.system.domain.SysMessageLog;

import java.util.List;

/**
 * 系统消息日志Service接口
 */
public interface ISysMessageLogService 
{
    /**
     * 查询系统消息日志
     * 
     * @param logId 系统消息日志主键
     * @return 系统消息日志
     */
    public SysMessageLog selectSysMessageLogByLogId(Long logId);

    /**
     * 查询系统消息日志列表
     * 
     * @param sysMessageLog 系统消息日志
     * @return 系统消息日志集合
     */
    public List<SysMessageLog> selectSysMessageLogList(SysMessageLog sysMessageLog);

    /**
     * 新增系统消息日志
     * 
     * @param sysMessageLog 系统消息日志
     * @return 结果
     */
    public int insertSysMessageLog(SysMessageLog sysMessageLog);

    /**
     * 修改系统消息日志
     * 
     * @param sysMessageLog 系统消息日志
     * @return 结果
     */
    public int updateSysMessageLog(SysMessageLog sysMessageLog);

    /**
     * 批量删除系统消息日志
     * 
     * @param logIds 需要删除的系统消息日志主键集合
     * @return 结果
     */
    public int deleteSysMessageLogByLogIds(Long[] logIds);

    /**
     * 删除系统消息日志信息
     * 
     * @param logId 系统消息日志主键
     * @return 结果
     */
    public int deleteSysMessageLogByLogId(Long logId);
}
