/*
 * Passes a one-element listener list, read from the startup context, together with the shutdown
 * config to ShutdownRecorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.List;

/**
 * Startup task that hands the graceful shutdown filter that VertxHttpProcessor.finalizeRouter
 * stores under "proxykey103" to the shutdown recorder.
 */
public  class ShutdownBuildSteps$setupShutdown implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownBuildSteps.setupShutdown");
        Object[] pipeline = new Object[2];
        deploy_0(context, pipeline);
    }

    /**
     * List.of throws NullPointerException for a null element, so this task fails if it runs before
     * "proxykey103" has been stored.
     */
    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[1] = Config.ShutdownConfig;
        pipeline[0] = new ShutdownRecorder();
        ((ShutdownRecorder) pipeline[0]).setListeners((List) List.of(context.getValue("proxykey103")), (ShutdownConfig) pipeline[1]);
    }
}
