/*
 * Creates two routers from the Vert.x supplier stored under proxykey59 and registers three routes
 * on them through VertxHttpRecorder.addRoute. The routers are stored under proxykey100 and
 * proxykey101, which VertxHttpProcessor.finalizeRouter reads later. This task must therefore
 * deploy after VertxCoreProcessor.build and before finalizeRouter.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public  class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        Object[] pipeline = new Object[7];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[0] = new VertxHttpRecorder();
        // Each initializeRouter call stores its own value: proxykey100 receives the root routes
        // below, and proxykey101 receives the /api/swagger route.
        context.putValue("proxykey100", ((VertxHttpRecorder) pipeline[0]).initializeRouter((Supplier) context.getValue("proxykey59")));
        context.putValue("proxykey101", ((VertxHttpRecorder) pipeline[0]).initializeRouter((Supplier) context.getValue("proxykey59")));
        // The /api/swagger route uses the handler under proxykey37 as a BLOCKING handler and has
        // no order set.
        pipeline[1] = new BasicRoute();
        ((BasicRoute) pipeline[1]).setPath("/api/swagger");
        pipeline[2] = pipeline[1];
        ((VertxHttpRecorder) pipeline[0]).addRoute((RuntimeValue) context.getValue("proxykey101"), (Function) pipeline[2], (Handler) context.getValue("proxykey37"), HandlerType.BLOCKING);
        pipeline[3] = new BasicRoute();
        ((BasicRoute) pipeline[3]).setPath("/");
        ((BasicRoute) pipeline[3]).setOrder(10001);
        pipeline[4] = pipeline[3];
        ((VertxHttpRecorder) pipeline[0]).addRoute((RuntimeValue) context.getValue("proxykey100"), (Function) pipeline[4], (Handler) context.getValue("proxykey98"), HandlerType.NORMAL);
        pipeline[5] = new BasicRoute();
        ((BasicRoute) pipeline[5]).setPath("/*");
        ((BasicRoute) pipeline[5]).setOrder(10001);
        pipeline[6] = pipeline[5];
        ((VertxHttpRecorder) pipeline[0]).addRoute((RuntimeValue) context.getValue("proxykey100"), (Function) pipeline[6], (Handler) context.getValue("proxykey98"), HandlerType.NORMAL);
    }
}
