/*
 * Delegates each read, insert, update and delete of message send-log records directly to
 * SysMessageLogMapper and returns the mapper's result unchanged. The int results are whatever
 * counts the mapper reports. The service adds behavior only on insert, where it stamps the
 * creation time before the row is written.
 */
package com.melrelia.wms.service.impl;

import com.melrelia.common.utils.DateUtils;
import com.melrelia.system.domain.SysMessageLog;
import com.melrelia.wms.mapper.SysMessageLogMapper;
import com.melrelia.wms.service.ISysMessageLogService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 邮件发送记录Service业务层处理
 *
 */
@Service
public class SysMessageLogServiceImpl implements ISysMessageLogService {
    @Autowired
    private SysMessageLogMapper sysMessageLogMapper;

    /**
     * 查询邮件发送记录
     *
     * @param logId 邮件发送记录主键
     * @return 邮件发送记录
     */
    @Override
    public SysMessageLog selectSysMessageLogByLogId(Long logId) {
        return sysMessageLogMapper.selectSysMessageLogByLogId(logId);
    }

    /**
     * 查询邮件发送记录列表
     *
     * @param sysMessageLog 邮件发送记录
     * @return 邮件发送记录
     */
    @Override
    public List<SysMessageLog> selectSysMessageLogList(SysMessageLog sysMessageLog) {
        return sysMessageLogMapper.selectSysMessageLogList(sysMessageLog);
    }

    /**
     * 新增邮件发送记录
     *
     * @param sysMessageLog 邮件发送记录
     * @return 结果
     */
    @Override
    public int insertSysMessageLog(SysMessageLog sysMessageLog) {
        // The creation time is always overwritten with the current time, so any value the caller
        // put on the record is discarded.
        sysMessageLog.setCreateTime(DateUtils.getNowDate());
        return sysMessageLogMapper.insertSysMessageLog(sysMessageLog);
    }

    /**
     * 修改邮件发送记录
     *
     * @param sysMessageLog 邮件发送记录
     * @return 结果
     */
    @Override
    public int updateSysMessageLog(SysMessageLog sysMessageLog) {
        return sysMessageLogMapper.updateSysMessageLog(sysMessageLog);
    }

    /**
     * 批量删除邮件发送记录
     *
     * @param logIds 需要删除的邮件发送记录主键
     * @return 结果
     */
    @Override
    public int deleteSysMessageLogByLogIds(Long[] logIds) {
        return sysMessageLogMapper.deleteSysMessageLogByLogIds(logIds);
    }

    /**
     * 删除邮件发送记录信息
     *
     * @param logId 邮件发送记录主键
     * @return 结果
     */
    @Override
    public int deleteSysMessageLogByLogId(Long logId) {
        return sysMessageLogMapper.deleteSysMessageLogByLogId(logId);
    }
}
