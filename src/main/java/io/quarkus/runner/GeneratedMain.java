package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The main class of the jar: Quarkus.run loads ApplicationImpl by name and runs it until the
 * process is told to stop.
 */
public class GeneratedMain {
    static {
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
    }

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
