/*
 * Creates the runtime executor through ExecutorRecorder.setupRunTime and stores it in the
 * StartupContext under "proxykey53". It reads the shutdown context, a thread factory (proxykey21)
 * and a context handler (proxykey25) from the context, and the thread pool settings from Config.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public  class ThreadPoolSetup$createExecutor_1937095500 implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        Object[] pipeline = new Object[2];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[1] = Config.ThreadPoolConfig;
        pipeline[0] = new ExecutorRecorder();
        // VertxCoreProcessor.build, VertxHttpProcessor.finalizeRouter and
        // WebsocketProcessor.setupWorker read proxykey53 back as ExecutorService or Executor, so
        // this task must deploy before them.
        context.putValue("proxykey53", ((ExecutorRecorder) pipeline[0]).setupRunTime(
        (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
        (ThreadPoolConfig) pipeline[1],
        LaunchMode.NORMAL,
        (ThreadFactory) context.getValue("proxykey21"),
        (ContextHandler) context.getValue("proxykey25")
        ));
    }
}
