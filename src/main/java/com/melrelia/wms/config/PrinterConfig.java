/*
 * Binds the printer.dddy property into a Spring bean, with printer.properties on the classpath
 * added as a property source for that binding.
 */
package com.melrelia.wms.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * @Description 读取配置文件
 **/
@ConfigurationProperties(prefix = "printer")
@PropertySource("classpath:printer.properties")
@Component
public class PrinterConfig {
    /**
     * Stays null when no property source defines printer.dddy.
     */
    private String dddy ;

    public String getDddy() {
        return dddy;
    }

    public void setDddy(String dddy) {
        this.dddy = dddy;
    }
}
