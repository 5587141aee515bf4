/*
 * Holds one StartupContext for the process, fills it with the static-init tasks when the class
 * loads and with the runtime tasks in doStart, and closes it in doStop. The order in each task
 * array is the order of data: a task that reads a key must come after the task that stores it, so
 * moving a task can leave a key null. The static-init tasks run once per class load, while doStart
 * builds fresh task objects on each call.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * The application that runs the startup tasks: the static-init tasks once when this class loads,
 * the runtime tasks in doStart. Each task runs after the tasks that store the keys it reads.
 */
public class ApplicationImpl extends Application {
    /**
     * Shared by both phases, so the runtime tasks see keys that the static tasks stored, such as
     * "proxykey85".
     */
    static StartupContext STARTUP_CONTEXT;

    static {
        // Timing starts before any task, so the measured static-init time covers all of them.
        Timing.staticInitStarted(false);
        STARTUP_CONTEXT = new StartupContext();
        for (StartupTask task : new StartupTask[] {
                new LoggingResourceProcessor$setupLoggingRuntimeInit(),
                new SyntheticBeanSuppliers$staticInit(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$initializeContainer(),
                new StaticResourcesProcessor$staticInit_1777814589(),
                new ResteasyStandaloneBuildStep$staticInit() }) {
            // An exception from a task aborts class initialization, and the JVM then refuses every
            // later use of ApplicationImpl.
            task.deploy(STARTUP_CONTEXT);
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // Set before the tasks run so that a task reading the arguments finds them.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        for (StartupTask task : new StartupTask[] {
                new VertxCoreProcessor$threadSetup(),
                new ThreadPoolSetup$createExecutor_1937095500(),
                new VertxCoreProcessor$build_1776260624(),
                new SyntheticBeanSuppliers$runtimeInit(),
                new SyntheticBeansProcessor$initRuntime_975230615(),
                new WebsocketProcessor$setupWorker548595205(),
                new VertxHttpProcessor$routeHandlers(),
                new VertxHttpProcessor$initializeRouter_2005395277(),
                new WebsocketProcessor$deploy1822837029(),
                new VertxHttpProcessor$finalizeRouter_617594651(),
                new ShutdownBuildSteps$setupShutdown(),
                new VertxHttpProcessor$openSocket_2064782366() }) {
            // A task that throws ends doStart there, so the tasks after it, openSocket among them,
            // never run.
            task.deploy(STARTUP_CONTEXT);
        }
        // Logs the address that VertxHttpProcessor.openSocket listens on.
        Timing.printStartupTime(getName(), "1.0.0", "2.0.3.Final", "agroal, cdi, flyway, hibernate-validator, "
                + "jdbc-postgresql, resteasy, scheduler, smallrye-context-propagation, smallrye-openapi, websockets",
                "prod", false, false);
    }

    @Override
    protected void doStop() {
        // Closing the context ends what the tasks registered with it during startup.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // The same name is passed to Timing.printStartupTime in doStart.
        return "cloudserver-agent";
    }
}
