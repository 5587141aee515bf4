/*
 * Builds one SmallRyeConfig, registers it with QuarkusConfigFactory and then fills every public
 * static field by reflection. For each field it creates the root object, derives the root's
 * prefix, and sets each @ConfigItem or @ConfigGroup field from the config. Nested groups and the
 * named data-source maps are filled by ConfigInstantiator's private handleObject, and plain values
 * by converter lookups here. Any reflective failure aborts class loading with
 * IllegalStateException, and no field of Config can be read after that.
 */
package io.quarkus.runtime.generated;

import io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig;
import io.quarkus.agroal.runtime.DataSourcesJdbcRuntimeConfig;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesRuntimeConfig;
import io.quarkus.flyway.runtime.FlywayBuildTimeConfig;
import io.quarkus.flyway.runtime.FlywayRuntimeConfig;
import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.scheduler.runtime.SchedulerConfig;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.eclipse.microprofile.config.spi.Converter;

/**
 * The config roots that the startup tasks read. They are filled when this class loads, from
 * application.properties, system properties and environment variables, each under the prefix of
 * its @ConfigRoot; a "<<parent>>" group is read under the root's own prefix, and each name in
 * DATA_SOURCE_NAMES is read into the "namedDataSources" maps.
 */
public class Config {
    /**
     * Private, so getFields skips it. A data source not listed here gets no config group.
     */
    private static final String[] DATA_SOURCE_NAMES = {"primary", "secondary"};

    public static ThreadPoolConfig ThreadPoolConfig;
    public static VertxConfiguration VertxConfiguration;
    public static LiveReloadConfig LiveReloadConfig;
    public static HttpConfiguration HttpConfiguration;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static ShutdownConfig ShutdownConfig;
    public static LogConfig LogConfig;
    public static LogBuildTimeConfig LogBuildTimeConfig;
    public static JacksonBuildTimeConfig JacksonBuildTimeConfig;
    public static DataSourcesBuildTimeConfig DataSourcesBuildTimeConfig;
    public static DataSourcesRuntimeConfig DataSourcesRuntimeConfig;
    public static DataSourcesJdbcBuildTimeConfig DataSourcesJdbcBuildTimeConfig;
    public static DataSourcesJdbcRuntimeConfig DataSourcesJdbcRuntimeConfig;
    public static FlywayBuildTimeConfig FlywayBuildTimeConfig;
    public static FlywayRuntimeConfig FlywayRuntimeConfig;
    public static OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static ResteasyVertxConfig ResteasyVertxConfig;
    public static SchedulerConfig SchedulerConfig;

    static {
        // The config is built and set globally before any root is read, so handleObject and later
        // ConfigProvider lookups see this same instance.
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource(0)).build();
        QuarkusConfigFactory.setConfig(config);
        try {
            // ConfigInstantiator reads groups and values; the public handleObject(Object) would take a
            // root's prefix from its class name alone and cannot read a field without @ConfigItem.
            Method handleObject = ConfigInstantiator.class.getDeclaredMethod("handleObject", String.class, Object.class,
                    SmallRyeConfig.class);
            Method getConverterFor = ConfigInstantiator.class.getDeclaredMethod("getConverterFor", Type.class);
            handleObject.setAccessible(true);
            getConverterFor.setAccessible(true);
            // The roots are read independently, so the unspecified order of getFields does not
            // matter.
            for (Field field : Config.class.getFields()) {
                ConfigRoot root = field.getType().getAnnotation(ConfigRoot.class);
                Object value = field.getType().getConstructor().newInstance();
                // With a hyphenated root name, the class name loses a trailing
                // "BuildTime"/"Runtime" plus "Config"/"Configuration". For example,
                // ThreadPoolConfig becomes "ThreadPool", then "quarkus.thread-pool", and
                // VertxConfiguration becomes "quarkus.vertx". An explicit root name is used as it
                // stands after "quarkus.".
                String prefix = "quarkus." + (root.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME)
                        ? dashify(field.getType().getSimpleName().replaceAll("(BuildTime|Runtime)?Config(uration)?$", ""))
                        : root.name());
                for (Field item : field.getType().getDeclaredFields()) {
                    ConfigItem configItem = item.getAnnotation(ConfigItem.class);
                    boolean isGroup = item.getType().isAnnotationPresent(ConfigGroup.class);
                    // && binds tighter than ||, so a field is skipped when it is neither an item
                    // nor a group, and every static field is skipped.
                    if (configItem == null && !isGroup || Modifier.isStatic(item.getModifiers())) {
                        continue;
                    }
                    item.setAccessible(true);
                    // A group field without @ConfigItem is named from its field name, as
                    // hyphenated items are.
                    String itemName = configItem == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : configItem.name();
                    // PARENT items sit directly under the prefix. Otherwise the field maxThreads
                    // in root "quarkus.thread-pool" becomes "quarkus.thread-pool.max-threads".
                    String name = itemName.equals(ConfigItem.PARENT) ? prefix
                            : prefix + "." + (itemName.equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? dashify(item.getName()) : itemName);
                    // Any map other than namedDataSources is set empty.
                    if (item.getType() == Map.class) {
                        Map<String, Object> groups = new HashMap<>();
                        if (item.getName().equals("namedDataSources")) {
                            // The value type is the second type argument. One group is created per
                            // name in DATA_SOURCE_NAMES and filled under name + "." + that data
                            // source name.
                            Class<?> group = (Class<?>) ((ParameterizedType) item.getGenericType()).getActualTypeArguments()[1];
                            for (String dataSource : DATA_SOURCE_NAMES) {
                                groups.put(dataSource, group.getConstructor().newInstance());
                                handleObject.invoke(null, name + "." + dataSource, groups.get(dataSource), config);
                            }
                        }
                        item.set(value, groups);
                    } else if (isGroup) {
                        // The group is created with its no-arg constructor, stored, and then
                        // filled in place under the item's name.
                        item.set(value, item.getType().getConstructor().newInstance());
                        handleObject.invoke(null, name, item.get(value), config);
                    } else {
                        // The converter is chosen from the full generic type, not only the raw
                        // class.
                        Converter<?> converter = (Converter<?>) getConverterFor.invoke(null, item.getGenericType());
                        Optional<?> read = config.getOptionalValue(name, converter);
                        // A value from any source wins over the annotation default. With neither,
                        // the field keeps whatever the no-arg constructor left in it.
                        if (read.isPresent()) {
                            item.set(value, read.get());
                        } else if (!configItem.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
                            // The default string goes through the same converter as a read value.
                            item.set(value, converter.convert(configItem.defaultValue()));
                        }
                    }
                }
                // The static field is set only after all its items have been read, so a failure
                // leaves it null.
                field.set(null, value);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read the configuration", e);
        }
    }

    private static String dashify(String name) {
        // Inserts a dash only between a lowercase letter and an uppercase one: "maxThreads"
        // becomes "max-threads", while "HTTPPort" becomes "httpport".
        return name.replaceAll("([a-z])([A-Z])", "$1-$2").toLowerCase();
    }
}
