/*
 * Keeps the bean factory that Spring passes to a BeanFactoryPostProcessor, so static code without
 * injection can look up beans by type.
 */
package com.melrelia.common.utils.spring;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.stereotype.Component;

/**
 * spring工具类 方便在非spring管理环境中获取bean
 */
@Component
public final class SpringUtils implements BeanFactoryPostProcessor {
    /**
     * Set once during context startup, before ordinary beans are created. It is static, so every
     * caller shares it.
     */
    private static ConfigurableListableBeanFactory beanFactory;

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory factory) throws BeansException {
        SpringUtils.beanFactory = factory;
    }

    public static <T> T getBean(Class<T> clz) throws BeansException {
        // Throws when no bean, or more than one bean, of the type exists.
        return beanFactory.getBean(clz);
    }
}
