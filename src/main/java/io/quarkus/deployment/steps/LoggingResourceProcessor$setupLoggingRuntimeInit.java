package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Startup task that sets up logging from the log config. It runs first, so that every later task
 * can log, a failed start among them.
 */
public  class LoggingResourceProcessor$setupLoggingRuntimeInit implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        Object[] pipeline = new Object[3];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[1] = Config.LogConfig;
        pipeline[2] = Config.LogBuildTimeConfig;
        pipeline[0] = new LoggingSetupRecorder();
        // No extension adds handlers or formatters: the three lists start empty.
        ((LoggingSetupRecorder) pipeline[0]).initializeLogging(
        (LogConfig) pipeline[1],
        (LogBuildTimeConfig) pipeline[2],
        new ArrayList(),
        new ArrayList(),
        new ArrayList(),
        new RuntimeValue(Optional.empty())
        );
    }
}
