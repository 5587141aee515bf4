/*
 * Builds a three-entry map from bean identifier strings to the values stored in the StartupContext
 * under proxykey71, proxykey27 and proxykey45, and passes it to
 * ArcRecorder.initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public  class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        Object[] pipeline = new Object[3];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        pipeline[1] = new HashMap();
        ((Map) pipeline[1]).put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey71"));
        ((Map) pipeline[1]).put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey27"));
        ((Map) pipeline[1]).put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey45"));
        pipeline[2] = pipeline[1];
        // The map is complete before the recorder sees it, and slot 2 is the same HashMap object
        // as slot 1.
        pipeline[0] = new ArcRecorder();
        ((ArcRecorder) pipeline[0]).initStaticSupplierBeans((Map) pipeline[2]);
    }
}
