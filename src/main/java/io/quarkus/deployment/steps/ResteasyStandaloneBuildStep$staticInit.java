package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import org.jboss.resteasy.core.ResteasyDeploymentImpl;
import org.jboss.resteasy.spi.ResteasyDeployment;

/**
 * Startup task that starts the RESTEasy deployment under the path "/". The project holds no REST
 * resources, so the deployment is empty.
 */
public  class ResteasyStandaloneBuildStep$staticInit implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        Object[] pipeline = new Object[2];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[1] = new ResteasyDeploymentImpl();
        pipeline[0] = new ResteasyStandaloneRecorder();
        ((ResteasyStandaloneRecorder) pipeline[0]).staticInit((ResteasyDeployment) pipeline[1], "/");
    }
}
