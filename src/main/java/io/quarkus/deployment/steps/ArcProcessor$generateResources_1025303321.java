/*
 * Builds the ArC bean container at startup. A new ArcRecorder creates the container from the
 * shutdown context read out of the StartupContext and stores it under one key. The container is
 * then read back and passed, with a two-element list of values taken from two other keys, to
 * initBeanContainer. The result is put under a further key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Startup task recorded for the ArcProcessor.generateResources build step.
 */
public class ArcProcessor$generateResources_1025303321 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.generateResources");
        // Three slots suffice: the recorder in slot 0, the listener list in slot 1 and an alias of
        // that list in slot 2.
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] methodVariables) {
        try {
            methodVariables[0] = new ArcRecorder();

            ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            ArcRecorder recorder = (ArcRecorder) methodVariables[0];
            // The container stored here is fetched again below under the same key and handed to
            // initBeanContainer, so this put has to happen first.
            startupContext.putValue("proxykey110",
                    recorder.getContainer(shutdownContext));

            // The capacity of two matches the two values added. Each value is added as returned by
            // getValue, so a null is added as null.
            methodVariables[1] = new ArrayList<>(2);
            Object permissionsListener = startupContext.getValue("proxykey43");
            ((java.util.Collection) methodVariables[1]).add(permissionsListener);
            Object metricsListener = startupContext.getValue("proxykey68");
            ((java.util.Collection) methodVariables[1]).add(metricsListener);
            methodVariables[2] = methodVariables[1];

            ArcContainer container = (ArcContainer) startupContext.getValue("proxykey110");
            startupContext.putValue("proxykey112",
                    recorder.initBeanContainer(container,
                            (List) methodVariables[2]));
        } catch (Throwable t) {
            // The original throwable, checked or not, reaches the caller unchanged rather than
            // wrapped.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends java.lang.Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast to T is unchecked and erased, so x itself is thrown. The RuntimeException
        // return type only lets the caller write throw rethrow(t).
        throw (T) x;
    }

}
