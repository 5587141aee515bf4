/*
 * Starts the HTTP server through VertxHttpRecorder.startServer. It passes the Vert.x supplier
 * under proxykey59, the supplier under proxykey42, the shutdown context and both HTTP
 * configurations from Config.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public  class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        Object[] pipeline = new Object[5];
        // deploy declares no checked exceptions, so any Exception from deploy_0 is rethrown inside
        // a RuntimeException that keeps it as the cause.
        try {
            deploy_0(context, pipeline);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) throws Exception {
        pipeline[1] = Config.HttpBuildTimeConfig;
        pipeline[2] = Config.HttpConfiguration;
        // startServer receives an empty list; slot 4 is an alias of the same ArrayList.
        pipeline[3] = new ArrayList();
        pipeline[4] = pipeline[3];
        pipeline[0] = new VertxHttpRecorder();
        ((VertxHttpRecorder) pipeline[0]).startServer(
        (Supplier) context.getValue("proxykey59"),
        (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
        (HttpBuildTimeConfig) pipeline[1],
        (HttpConfiguration) pipeline[2],
        LaunchMode.NORMAL,
        false,
        true,
        (Supplier) context.getValue("proxykey42"),
        (List) pipeline[4],
        false
        );
    }
}
