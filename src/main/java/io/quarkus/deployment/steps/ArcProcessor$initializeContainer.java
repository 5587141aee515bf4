package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

/**
 * Startup task that starts the ArC container and stores its BeanContainer under "proxykey85" for
 * VertxHttpProcessor.finalizeRouter, WebsocketProcessor.deploy and ResteasyStandaloneBuildStep.boot.
 */
public  class ArcProcessor$initializeContainer implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        Object[] pipeline = new Object[2];
        try {
            deploy_0(context, pipeline);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) throws Exception {
        pipeline[0] = new ArcRecorder();
        pipeline[1] = ((ArcRecorder) pipeline[0]).getContainer((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        // No extension adds a listener: the list starts empty.
        context.putValue("proxykey85", ((ArcRecorder) pipeline[0]).initBeanContainer((ArcContainer) pipeline[1], new ArrayList()));
    }
}
