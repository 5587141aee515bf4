/*
 * Configures Vert.x through VertxCoreRecorder and stores three results in the StartupContext. The
 * configureVertx result goes under proxykey59, and the main and boss suppliers go under proxykey60
 * and proxykey61. It uses the executor that ThreadPoolSetup.createExecutor stores under
 * proxykey53, so that task has to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public  class VertxCoreProcessor$build_1776260624 implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        Object[] pipeline = new Object[4];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[1] = Config.VertxConfiguration;
        // configureVertx receives an empty list; slot 3 is the same ArrayList as slot 2.
        pipeline[2] = new ArrayList();
        pipeline[3] = pipeline[2];
        pipeline[0] = new VertxCoreRecorder();
        context.putValue("proxykey59", ((VertxCoreRecorder) pipeline[0]).configureVertx(
        (VertxConfiguration) pipeline[1],
        LaunchMode.NORMAL,
        (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
        (List) pipeline[3],
        (ExecutorService) context.getValue("proxykey53")
        ));
        // The recorder instance that ran configureVertx also supplies both suppliers. Both end up
        // in the runtime synthetic bean map, and proxykey60 also feeds the websocket handler.
        context.putValue("proxykey60", ((VertxCoreRecorder) pipeline[0]).mainSupplier());
        context.putValue("proxykey61", ((VertxCoreRecorder) pipeline[0]).bossSupplier());
    }
}
