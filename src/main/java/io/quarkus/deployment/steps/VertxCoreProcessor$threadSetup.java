package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.List;

/**
 * Startup task that stores the Vert.x thread factory ("proxykey21") and context handler
 * ("proxykey25") for ThreadPoolSetup.createExecutor, and the event-loop count ("proxykey42") for
 * VertxHttpProcessor.openSocket. It also marks the event-loop threads as threads that must not block.
 */
public  class VertxCoreProcessor$threadSetup implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.threadSetup");
        Object[] pipeline = new Object[2];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[1] = Config.VertxConfiguration;
        pipeline[0] = new VertxCoreRecorder();
        context.putValue("proxykey21", ((VertxCoreRecorder) pipeline[0]).createThreadFactory());
        context.putValue("proxykey25", ((VertxCoreRecorder) pipeline[0]).executionContextHandler());
        context.putValue("proxykey42", ((VertxCoreRecorder) pipeline[0]).calculateEventLoopThreads((VertxConfiguration) pipeline[1]));
        new BlockingOperationRecorder().control(List.of(((VertxCoreRecorder) pipeline[0]).detector()));
    }
}
