/*
 * Collects values stored earlier in the StartupContext into a map and hands it to
 * ArcRecorder.initRuntimeSupplierBeans. Each key is a bean identifier string, and each value is
 * read from the context by a "proxykeyN" key or by the raw command line arguments key. Several of
 * these values are stored by other startup tasks, so this task depends on those tasks having run
 * first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public  class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        // Slot 0 holds the recorder, slot 1 the map and slot 2 an alias of that same map.
        Object[] pipeline = new Object[3];
        deploy_0(context, pipeline);
    }

    public  void deploy_0(StartupContext context, Object[] pipeline) {
        // The eleven keys are all distinct, so no put replaces an earlier entry. The two Flyway
        // entries and the two EventLoopGroup entries share a type prefix but differ in suffix, so
        // they stay separate.
        pipeline[1] = new HashMap();
        ((Map) pipeline[1]).put("io_agroal_api_AgroalDataSource_d0be1be8f1ccfba3dce440740ae11c2bc68818e5", context.getValue("proxykey39"));
        ((Map) pipeline[1]).put("io_agroal_api_AgroalDataSource_6cbbc877e568b452ba7e77181f9a31cd2775ff12", context.getValue("proxykey46"));
        ((Map) pipeline[1]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey61"));
        ((Map) pipeline[1]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey59"));
        ((Map) pipeline[1]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey64"));
        ((Map) pipeline[1]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey23"));
        ((Map) pipeline[1]).put("org_flywaydb_core_Flyway_6b406406f21ed6d08780207e20284532f3c4eb23", context.getValue("proxykey49"));
        ((Map) pipeline[1]).put("io_quarkus_scheduler_runtime_SchedulerContext_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey81"));
        ((Map) pipeline[1]).put("org_flywaydb_core_Flyway_1a73a48313ebb0ec01b6853794606afcc3dc7300", context.getValue("proxykey50"));
        ((Map) pipeline[1]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        ((Map) pipeline[1]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey60"));
        pipeline[2] = pipeline[1];
        // VertxCoreProcessor.build stores proxykey59, proxykey60 and proxykey61 from
        // configureVertx, mainSupplier and bossSupplier. That task must deploy before this one for
        // these entries to hold its results.
        pipeline[0] = new ArcRecorder();
        ((ArcRecorder) pipeline[0]).initRuntimeSupplierBeans((Map) pipeline[2]);
    }
}
