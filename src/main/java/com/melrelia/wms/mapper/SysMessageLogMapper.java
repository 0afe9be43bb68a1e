package com.melrelia.wms.mapper;

import com.melrelia.system.domain.SysMessageLog;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * Plain MyBatis mapper with no BaseMapper, so every statement must be defined in the XML.
 */
@Mapper
public interface SysMessageLogMapper {
    /**
     * 查询消息推送
     *
     * @param logId 消息推送主键
     * @return 消息推送
     */
    public SysMessageLog selectSysMessageLogByLogId(Long logId);

    /**
     * 查询消息推送列表
     *
     * @param sysMessageLog 消息推送
     * @return 消息推送集合
     */
    public List<SysMessageLog> selectSysMessageLogList(SysMessageLog sysMessageLog);

    /**
     * 新增消息推送
     *
     * @param sysMessageLog 消息推送
     * @return 结果
     */
    public int insertSysMessageLog(SysMessageLog sysMessageLog);

    /**
     * 修改消息推送
     *
     * @param sysMessageLog 消息推送
     * @return 结果
     */
    public int updateSysMessageLog(SysMessageLog sysMessageLog);

    /**
     * 删除消息推送
     *
     * @param logId 消息推送主键
     * @return 结果
     */
    public int deleteSysMessageLogByLogId(Long logId);

    /**
     * 批量删除消息推送
     *
     * @param logIds 需要删除的数据主键集合
     * @return 结果
     */
    public int deleteSysMessageLogByLogIds(Long[] logIds);
}
