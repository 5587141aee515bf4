/*
 * Builds a set of static resource paths and passes it to StaticResourcesRecorder.staticInit.
 * deploy records the build step name on the StartupContext, then hands a three-slot Object array
 * to deploy_0. deploy_0 fills slot 1 with the paths, points slot 2 at the same set and keeps the
 * recorder in slot 0. Apart from the step name, nothing is read from or written to the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public  class StaticResourcesProcessor$staticInit_1777814589 implements StartupTask {
    public  void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");
        // Three slots hold the recorder (0), the path set (1) and its alias (2); a smaller array
        // would make deploy_0 throw ArrayIndexOutOfBoundsException.
        Object[] pipeline = new Object[3];
        deploy_0(context, pipeline);
    }

    /**
     * All 23 added paths differ, so the finished set holds 23 entries: the openapi-ui assets, the
     * root and the template directory.
     */
    public  void deploy_0(StartupContext context, Object[] pipeline) {
        // A HashSet keeps no order and stores each path once, so the order of the add calls does
        // not matter.
        pipeline[1] = new HashSet();
        ((Collection) pipeline[1]).add("/openapi-ui/swagger-ui-bundle.js");
        ((Collection) pipeline[1]).add("/openapi-ui/theme-monokai.css");
        ((Collection) pipeline[1]).add("/openapi-ui/swagger-ui-bundle.js.map");
        ((Collection) pipeline[1]).add("/openapi-ui/theme-feeling-blue.css");
        ((Collection) pipeline[1]).add("/openapi-ui/swagger-ui.css.map");
        ((Collection) pipeline[1]).add("/openapi-ui/logo.png");
        ((Collection) pipeline[1]).add("/openapi-ui/style.css");
        ((Collection) pipeline[1]).add("/openapi-ui/theme-muted.css");
        ((Collection) pipeline[1]).add("/openapi-ui/");
        ((Collection) pipeline[1]).add("/openapi-ui/theme-material.css");
        ((Collection) pipeline[1]).add("/");
        ((Collection) pipeline[1]).add("/openapi-ui/theme-newspaper.css");
        ((Collection) pipeline[1]).add("/openapi-ui/theme-outline.css");
        ((Collection) pipeline[1]).add("/openapi-ui/oauth2-redirect.html");
        ((Collection) pipeline[1]).add("/openapi-ui/favicon.ico");
        ((Collection) pipeline[1]).add("/openapi-ui/swagger-ui-standalone-preset.js");
        ((Collection) pipeline[1]).add("/template/index.html");
        ((Collection) pipeline[1]).add("/openapi-ui/swagger-ui.css");
        ((Collection) pipeline[1]).add("/openapi-ui/swagger-ui-standalone-preset.js.map");
        ((Collection) pipeline[1]).add("/index.html");
        ((Collection) pipeline[1]).add("/openapi-ui/index.html");
        ((Collection) pipeline[1]).add("/template/");
        ((Collection) pipeline[1]).add("/openapi-ui/theme-flattop.css");
        // Each directory is in the set twice: as its path ending in "/" and as its index.html.
        pipeline[2] = pipeline[1];
        // The recorder is created only after the set is complete. staticInit receives slot 2,
        // which refers to the same HashSet object as slot 1, not a copy.
        pipeline[0] = new StaticResourcesRecorder();
        ((StaticResourcesRecorder) pipeline[0]).staticInit((Set) pipeline[2]);
    }
}
