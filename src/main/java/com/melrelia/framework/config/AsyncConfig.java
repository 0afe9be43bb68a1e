package com.melrelia.framework.config;

import java.util.concurrent.Executor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.security.concurrent.DelegatingSecurityContextRunnable;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 异步任务 (@Async) on the application's task pool: each task runs with the caller's login (its
 * security context) and starts only after the caller's transaction commits, so that it reads the
 * caller's data (at once when the caller has no transaction; never when it rolls back)
 */
@Configuration
public class AsyncConfig implements AsyncConfigurer {

    @Autowired
    private ThreadPoolTaskExecutor applicationTaskExecutor;

    @Override
    public Executor getAsyncExecutor() {
        return task -> {
            // Wrapped here on the caller's thread, so the security context captured is the
            // caller's, not the pool thread's.
            Runnable withLogin = new DelegatingSecurityContextRunnable(task);
            // Without active synchronization there is no transaction to wait for, so the task
            // starts at once.
            if (!TransactionSynchronizationManager.isSynchronizationActive()) {
                applicationTaskExecutor.execute(withLogin);
                return;
            }
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCommit() {
                    applicationTaskExecutor.execute(withLogin);
                }
            });
        };
    }
}
