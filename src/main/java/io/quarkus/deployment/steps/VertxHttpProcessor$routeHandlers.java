/*
 * Creates four recorders and stores the handler each returns in the startup context for the later
 * router tasks. ResteasyStandaloneRecorder.start runs before vertxRequestHandler on the same
 * recorder instance. The RESTEasy handler reads three keys stored by earlier tasks, so this task
 * must come after them in ApplicationImpl.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

/**
 * Startup task that stores the handlers that the routers and filters use: CORS ("proxykey35"),
 * the OpenAPI document ("proxykey37"), the static resources ("proxykey91") and RESTEasy
 * ("proxykey98"), which reads "proxykey59", "proxykey85" and "proxykey53".
 */
public  class VertxHttpProcessor$routeHandlers implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.routeHandlers");
        Object[] pipeline = new Object[4];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[0] = new CORSRecorder();
        pipeline[1] = new OpenApiRecorder();
        pipeline[2] = new StaticResourcesRecorder();
        pipeline[3] = new ResteasyStandaloneRecorder();
        // The CORS handler and the RESTEasy handler below both read the runtime HttpConfiguration
        // root.
        context.putValue("proxykey35", ((CORSRecorder) pipeline[0]).corsHandler(Config.HttpConfiguration));
        context.putValue("proxykey37", ((OpenApiRecorder) pipeline[1]).handler(Config.OpenApiRuntimeConfig));
        // Static resources take no config argument here.
        context.putValue("proxykey91", ((StaticResourcesRecorder) pipeline[2]).start());
        ((ResteasyStandaloneRecorder) pipeline[3]).start((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), false);
        // "proxykey85" is the bean container from ArcProcessor.initializeContainer. That task runs
        // during static init, which always finishes before doStart, so the key is already set
        // here.
        context.putValue("proxykey98", ((ResteasyStandaloneRecorder) pipeline[3]).vertxRequestHandler(
        (Supplier) context.getValue("proxykey59"),
        (BeanContainer) context.getValue("proxykey85"),
        (Executor) context.getValue("proxykey53"),
        Config.HttpConfiguration,
        Config.ResteasyVertxConfig
        ));
    }
}
