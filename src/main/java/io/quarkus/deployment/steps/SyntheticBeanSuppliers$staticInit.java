/*
 * Builds the static-init suppliers for Jackson, Hibernate Validator and Agroal and stores them in
 * the startup context. ApplicationImpl runs it before SyntheticBeansProcessor.initStatic, which
 * reads these keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.Map;

/**
 * Startup task that stores the static-init bean suppliers that SyntheticBeansProcessor.initStatic
 * reads: "proxykey71", "proxykey27" and "proxykey45".
 */
public  class SyntheticBeanSuppliers$staticInit implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeanSuppliers.staticInit");
        Object[] pipeline = new Object[4];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[0] = new JacksonRecorder();
        pipeline[1] = new HibernateValidatorRecorder();
        pipeline[2] = new AgroalRecorder();
        // The map keys are the same two data source names that Config and the runtime-init task
        // use. A data source added in one place but not the others would lack its config, its
        // supplier or its entry here.
        pipeline[3] = new DataSourceSupport(false, false, Map.of(
        "primary", new DataSourceSupport.Entry("primary", "postgresql", "org.postgresql.Driver", false),
        "secondary", new DataSourceSupport.Entry("secondary", "postgresql", "org.postgresql.Driver", false)));
        // Only build-time Jackson config is read, so this can run during static init.
        context.putValue("proxykey71", ((JacksonRecorder) pipeline[0]).jacksonConfigSupport(Config.JacksonBuildTimeConfig));
        // No RESTEasy JSON provider is present, so JSON is not the validation reports' default.
        context.putValue("proxykey27", ((HibernateValidatorRecorder) pipeline[1]).resteasyConfigSupportSupplier(false));
        // The DataSourceSupport built above is the value the stored supplier gives.
        context.putValue("proxykey45", ((AgroalRecorder) pipeline[2]).dataSourceSupportSupplier((DataSourceSupport) pipeline[3]));
    }
}
