/*
 * Chooses the target DataSource for each connection by asking DynamicDataSourceContextHolder for
 * the current thread's key. A null key, or a key missing from the map, falls back to the default
 * source.
 */
package com.melrelia.framework.datasource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

import javax.sql.DataSource;
import java.util.Map;

/**
 * 动态数据源: routes each connection to the data source the current thread names
 */
public class DynamicDataSource extends AbstractRoutingDataSource {
    public DynamicDataSource(DataSource defaultTargetDataSource, Map<Object, Object> targetDataSources) {
        super.setDefaultTargetDataSource(defaultTargetDataSource);
        super.setTargetDataSources(targetDataSources);
        // Resolves the target map now. Without this call no sources are resolved and routing a
        // connection fails.
        super.afterPropertiesSet();
    }

    @Override
    protected Object determineCurrentLookupKey() {
        return DynamicDataSourceContextHolder.getDataSourceType();
    }
}
