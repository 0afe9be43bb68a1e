/*
 * Base for web controllers. It starts PageHelper paging from the current servlet request's paging
 * and ordering parameters. It also wraps query results, either a paged list or a MyBatis-Plus
 * page, into a TableDataInfo with the success code and its total.
 */
package com.melrelia.common.core.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.utils.StringUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * web层通用数据处理
 */
public class BaseController {
    /**
     * Named after the runtime subclass, so each controller's log lines carry its own class.
     */
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * 设置请求分页数据: PageHelper pages the next query by the request's pageNum and pageSize,
     * ordered by orderByColumn (camel case becomes snake case) and isAsc ("asc"/"desc") when given
     */
    protected void startPage() {
        HttpServletRequest request = getRequest();
        // Outside a servlet request thread there is nothing to read, so the query runs unpaged.
        if (request == null) {
            return;
        }
        Integer pageNum = toInt(request.getParameter("pageNum"));
        Integer pageSize = toInt(request.getParameter("pageSize"));
        // Paging starts only when both numbers parse. A missing or non-numeric value leaves the
        // next query unpaged.
        if (pageNum == null || pageSize == null) {
            return;
        }
        String orderBy = null;
        String column = request.getParameter("orderByColumn");
        // A column with any character outside letters, digits, underscore and dot drops the
        // ordering altogether, but paging still applies. For example, orderByColumn=createTime
        // with isAsc=desc gives "create_time desc".
        if (StringUtils.isNotBlank(column) && column.matches("[A-Za-z0-9_.]+")) {
            orderBy = StringUtils.toUnderScoreCase(column);
            String isAsc = request.getParameter("isAsc");
            if ("desc".equalsIgnoreCase(isAsc) || "descending".equalsIgnoreCase(isAsc)) {
                orderBy += " desc";
            } else if ("asc".equalsIgnoreCase(isAsc) || "ascending".equalsIgnoreCase(isAsc)) {
                orderBy += " asc";
            }
        }
        // PageHelper applies this to the next MyBatis query on the same thread. Call it right
        // before the list query.
        PageHelper.startPage(pageNum, pageSize, orderBy);
    }

    /**
     * 响应请求分页数据
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected TableDataInfo getDataTable(List<?> list) {
        TableDataInfo rspData = new TableDataInfo();
        rspData.setCode(Result.SUCCESS);
        rspData.setMsg("查询成功");
        rspData.setRows(list);
        // PageInfo reports the full count only for a list returned by a query paged through
        // startPage. For other lists it gives their size.
        rspData.setTotal(list == null ? 0 : new PageInfo(list).getTotal());
        return rspData;
    }

    /**
     * 响应请求分页数据 of a MyBatis-Plus page
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected TableDataInfo getDataTable(IPage<?> page) {
        TableDataInfo rspData = new TableDataInfo();
        rspData.setCode(Result.SUCCESS);
        rspData.setMsg("查询成功");
        rspData.setRows(page.getRecords());
        rspData.setTotal(page.getTotal());
        return rspData;
    }

    private static HttpServletRequest getRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // Null when the current thread is not serving a servlet request.
        return attributes instanceof ServletRequestAttributes ? ((ServletRequestAttributes) attributes).getRequest() : null;
    }

    private static Integer toInt(String value) {
        try {
            // Trims first, so " 2 " gives 2. Blank or unparsable text such as "abc" gives null
            // instead of throwing.
            return StringUtils.isBlank(value) ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
