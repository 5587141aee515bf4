/*
 * Supplies ArC with four singleton beans, each described by a SingletonBean that pairs a bean
 * class with a factory. getComponents builds the list, and ArC later calls get on a bean, which
 * goes through the singleton context, so each factory runs on the first lookup only and every
 * later lookup receives that same instance. The DataSources factory reads other state when it
 * first runs: the Config roots, a supplier from ArcRecorder.supplierMap and the container's
 * AgroalPoolInterceptor beans. It must therefore not be looked up before Config has loaded and
 * that supplier has been stored.
 */
package io.quarkus.arc.setup;

import com.arjuna.ats.internal.jta.transaction.arjunacore.TransactionSynchronizationRegistryImple;
import com.arjuna.ats.jta.TransactionManager;

import io.agroal.api.AgroalPoolInterceptor;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.agroal.runtime.DataSources;
import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.flyway.runtime.FlywayContainerProducer;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.inject.Singleton;

/**
 * The beans that the Quarkus runtime looks up in ArC: DataSources (AgroalRecorder), the
 * FlywayContainerProducer (FlywayRecorder), the OpenApiDocumentService (OpenApiHandler) and
 * CurrentVertxRequest (RESTEasy's request handler). ArC loads this provider as a service.
 */
public class Default_ComponentsProvider implements ComponentsProvider {
    @Override
    public Components getComponents() {
        // Only the first argument carries beans; the other collections are passed empty. If
        // supplierMap holds no entry under the DataSourceSupport key, Map.get returns null and the
        // chained get() throws NullPointerException on the first DataSources lookup, not here.
        return new Components(List.of(
                new SingletonBean<>(DataSources.class, () -> new DataSources(Config.DataSourcesBuildTimeConfig,
                        Config.DataSourcesRuntimeConfig, Config.DataSourcesJdbcBuildTimeConfig,
                        Config.DataSourcesJdbcRuntimeConfig, TransactionManager.transactionManager(),
                        new TransactionSynchronizationRegistryImple(),
                        (DataSourceSupport) ArcRecorder.supplierMap
                                .get("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c").get(),
                        Arc.container().select(AgroalPoolInterceptor.class, Any.Literal.INSTANCE))),
                new SingletonBean<>(FlywayContainerProducer.class,
                        () -> new FlywayContainerProducer(Config.FlywayRuntimeConfig, Config.FlywayBuildTimeConfig)),
                new SingletonBean<>(OpenApiDocumentService.class, Default_ComponentsProvider::openApiDocumentService),
                new SingletonBean<>(CurrentVertxRequest.class, CurrentVertxRequest::new)), List.of(), List.of(), Map.of());
    }

    /** Reads the OpenAPI document, as the bean's @PostConstruct method create() does. */
    private static OpenApiDocumentService openApiDocumentService() {
        OpenApiDocumentService service = new OpenApiDocumentService();
        try {
            // getDeclaredMethod finds create even if it is not public, and setAccessible lets
            // invoke call it. A missing method and an exception thrown inside create both arrive
            // as ReflectiveOperationException (NoSuchMethodException, InvocationTargetException)
            // and are wrapped below.
            Method create = OpenApiDocumentService.class.getDeclaredMethod("create");
            create.setAccessible(true);
            create.invoke(service);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read the OpenAPI document", e);
        }
        // The service is handed out only after create has returned without throwing.
        return service;
    }

    /** A bean made once, on its first lookup, and kept in ArC's singleton context. */
    static final class SingletonBean<T> implements InjectableBean<T> {
        /**
         * The one class serves as identifier, bean type and bean class.
         */
        private final Class<T> beanClass;
        private final Supplier<T> factory;

        SingletonBean(Class<T> beanClass, Supplier<T> factory) {
            this.beanClass = beanClass;
            this.factory = factory;
        }

        @Override
        public String getIdentifier() {
            // The identifier is the class name, so two SingletonBeans for the same class would
            // share one identifier.
            return beanClass.getName();
        }

        @Override
        public Set<Type> getTypes() {
            // Lookups match by beanClass itself or by Object, not by its superclasses or
            // interfaces.
            return Set.of(beanClass, Object.class);
        }

        @Override
        public Class<?> getBeanClass() {
            return beanClass;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return Singleton.class;
        }

        @Override
        public T create(CreationalContext<T> creationalContext) {
            // Calls the factory every time; get is the path that shares one instance.
            return factory.get();
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            // The singleton context returns the instance it already holds for this bean, or calls
            // create once and keeps the result.
            return Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
        }
    }
}
