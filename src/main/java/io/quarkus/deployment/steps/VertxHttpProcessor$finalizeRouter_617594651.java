/*
 * Completes the HTTP router by calling VertxHttpRecorder.finalizeRouter with values that earlier
 * tasks left in the StartupContext. It first creates a graceful shutdown handler and stores it
 * under proxykey103, then builds a two-element filter list. It then reads the routers from
 * VertxHttpProcessor.initializeRouter (proxykey100, proxykey101), the Vert.x supplier (proxykey59)
 * and the executor (proxykey53). Those tasks, and WebsocketProcessor.deploy for proxykey95, must
 * deploy before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public  class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        Object[] pipeline = new Object[11];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[0] = new VertxHttpRecorder();
        // The handler is stored first because the finalizeRouter call below reads it back from
        // proxykey103 as its GracefulShutdownFilter argument.
        context.putValue("proxykey103", ((VertxHttpRecorder) pipeline[0]).createGracefulShutdownHandler());
        // Capacity 2 matches the two filters added below, and slot 6 ends up as an alias of this
        // list.
        pipeline[5] = new ArrayList(2);
        // The first filter wraps the handler from proxykey35 with priority 300, and the second
        // wraps the websocket handler from proxykey95 with priority 100. They are added to the
        // list in that order.
        pipeline[1] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter) pipeline[1]).setHandler((Handler) context.getValue("proxykey35"));
        ((Filters.SimpleFilter) pipeline[1]).setPriority(300);
        pipeline[2] = pipeline[1];
        pipeline[3] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter) pipeline[3]).setHandler((Handler) context.getValue("proxykey95"));
        ((Filters.SimpleFilter) pipeline[3]).setPriority(100);
        pipeline[4] = pipeline[3];
        ((Collection) pipeline[5]).add(pipeline[2]);
        ((Collection) pipeline[5]).add(pipeline[4]);
        pipeline[6] = pipeline[5];
        pipeline[7] = Config.LiveReloadConfig;
        // Optional.ofNullable turns a null proxykey101 value into an empty Optional instead of
        // throwing, as Optional.of would.
        pipeline[8] = Optional.ofNullable(context.getValue("proxykey101"));
        pipeline[9] = Config.HttpConfiguration;
        pipeline[10] = Config.ShutdownConfig;
        ((VertxHttpRecorder) pipeline[0]).finalizeRouter(
        (BeanContainer) context.getValue("proxykey85"),
        (Consumer) context.getValue("proxykey91"),
        (List) pipeline[6],
        (Supplier) context.getValue("proxykey59"),
        (LiveReloadConfig) pipeline[7],
        (Optional) pipeline[8],
        (RuntimeValue) context.getValue("proxykey100"),
        "/api/agent",
        LaunchMode.NORMAL,
        false,
        null,
        (HttpConfiguration) pipeline[9],
        (GracefulShutdownFilter) context.getValue("proxykey103"),
        (ShutdownConfig) pipeline[10],
        (Executor) context.getValue("proxykey53")
        );
    }
}
