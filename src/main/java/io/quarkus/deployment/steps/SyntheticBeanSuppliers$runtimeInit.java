/*
 * Creates one instance of each of five recorders and calls them in turn, putting each returned
 * supplier or value into the startup context under its key. Nothing stored here is read back
 * within this task. It reads the executor under "proxykey53" twice, so the task that stores it
 * must run first; a missing key would reach both recorders as null.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.flyway.runtime.FlywayRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.scheduler.runtime.SchedulerRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Startup task that stores the runtime bean suppliers that SyntheticBeansProcessor.initRuntime
 * reads: "proxykey23", "proxykey39", "proxykey46", "proxykey49", "proxykey50", "proxykey64" and
 * "proxykey81". It reads the executor from "proxykey53".
 */
public  class SyntheticBeanSuppliers$runtimeInit implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeanSuppliers.runtimeInit");
        Object[] pipeline = new Object[5];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[0] = new AgroalRecorder();
        pipeline[1] = new FlywayRecorder();
        pipeline[2] = new HttpSecurityRecorder();
        pipeline[3] = new SmallRyeContextPropagationRecorder();
        pipeline[4] = new SchedulerRecorder();
        // Both data sources read the same DataSourcesRuntimeConfig root, and the name picks the
        // entry. "primary" and "secondary" must match Config.DATA_SOURCE_NAMES and the keys of the
        // DataSourceSupport map in the static-init task.
        context.putValue("proxykey39", ((AgroalRecorder) pipeline[0]).agroalDataSourceSupplier("primary", Config.DataSourcesRuntimeConfig));
        context.putValue("proxykey46", ((AgroalRecorder) pipeline[0]).agroalDataSourceSupplier("secondary", Config.DataSourcesRuntimeConfig));
        // One Flyway supplier per data source, using the same two names.
        context.putValue("proxykey49", ((FlywayRecorder) pipeline[1]).flywaySupplier("primary"));
        context.putValue("proxykey50", ((FlywayRecorder) pipeline[1]).flywaySupplier("secondary"));
        // Basic auth is set up from the build-time HTTP root, not from the runtime
        // HttpConfiguration.
        context.putValue("proxykey23", ((HttpSecurityRecorder) pipeline[2]).setupBasicAuth(Config.HttpBuildTimeConfig));
        // The same executor is wrapped here and handed to the scheduler below, so both use one
        // pool.
        context.putValue("proxykey64", ((SmallRyeContextPropagationRecorder) pipeline[3]).initializeManagedExecutor((ExecutorService) context.getValue("proxykey53")));
        // The project holds no scheduled methods.
        context.putValue("proxykey81", ((SchedulerRecorder) pipeline[4]).createContext(Config.SchedulerConfig, (ExecutorService) context.getValue("proxykey53"), new ArrayList()));
    }
}
