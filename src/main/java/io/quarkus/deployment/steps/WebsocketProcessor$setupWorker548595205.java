/*
 * Passes the executor that ThreadPoolSetup.createExecutor stores under proxykey53 to
 * WebsocketRecorder.setupWorker, so that task must deploy first. The one-slot array holds only the
 * recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.undertow.websockets.runtime.WebsocketRecorder;

import java.util.concurrent.Executor;

public  class WebsocketProcessor$setupWorker548595205 implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("WebsocketProcessor.setupWorker");
        Object[] pipeline = new Object[1];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[0] = new WebsocketRecorder();
        ((WebsocketRecorder) pipeline[0]).setupWorker((Executor) context.getValue("proxykey53"));
    }
}
