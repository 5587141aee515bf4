/*
 * Registers one websocket endpoint class and builds its handler. createDeploymentInfo receives a
 * set holding the endpoint class name plus two empty sets, and its result is stored under
 * proxykey92. createHandler then reads that value back, together with the bean container
 * (proxykey85) and the supplier under proxykey60. It stores the handler under proxykey95, which
 * VertxHttpProcessor.finalizeRouter uses as a filter.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.undertow.websockets.runtime.WebsocketRecorder;
import io.undertow.websockets.WebSocketDeploymentInfo;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public  class WebsocketProcessor$deploy1822837029 implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("WebsocketProcessor.deploy");
        Object[] pipeline = new Object[7];
        // Checked exceptions from deploy_0 are wrapped in a RuntimeException because deploy cannot
        // throw them.
        try {
            deploy_0(context, pipeline);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) throws Exception {
        pipeline[1] = new HashSet();
        ((Collection) pipeline[1]).add("eu.storware.cloudserver.websocket.WebsocketServerEndpoint");
        pipeline[2] = pipeline[1];
        // Slots 3 to 6 hold two separate empty HashSets, each stored twice.
        pipeline[3] = new HashSet();
        pipeline[4] = pipeline[3];
        pipeline[5] = new HashSet();
        pipeline[6] = pipeline[5];
        pipeline[0] = new WebsocketRecorder();
        context.putValue("proxykey92", ((WebsocketRecorder) pipeline[0]).createDeploymentInfo(
        (Set) pipeline[2],
        (Set) pipeline[4],
        (Set) pipeline[6],
        65536,
        false
        ));
        // This call must follow the putValue of proxykey92 above, because it reads the deployment
        // info back from the context.
        context.putValue("proxykey95", ((WebsocketRecorder) pipeline[0]).createHandler(
        (BeanContainer) context.getValue("proxykey85"),
        (Supplier) context.getValue("proxykey60"),
        (WebSocketDeploymentInfo) context.getValue("proxykey92")
        ));
    }
}
