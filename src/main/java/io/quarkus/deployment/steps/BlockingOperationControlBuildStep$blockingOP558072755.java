/*
 * Installs blocking-operation control at startup. The value stored under one StartupContext key is
 * wrapped in a single-element list, and that list is handed to the control method of a new
 * BlockingOperationRecorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

/**
 * Startup task recorded for the BlockingOperationControlBuildStep.blockingOP build step.
 */
public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] methodVariables) {
        // Slot 1 holds the list and slot 2 an alias of it, which is the one passed to control.
        // Slot 0 holds the recorder.
        methodVariables[1] = new ArrayList<>(1);

        Object ioThreadDetector = startupContext.getValue("proxykey23");

        ((java.util.Collection) methodVariables[1]).add(ioThreadDetector);

        methodVariables[2] = methodVariables[1];

        methodVariables[0] = new BlockingOperationRecorder();

        ((io.quarkus.runtime.BlockingOperationRecorder) methodVariables[0]).control(
                (java.util.List) methodVariables[2]);

    }

}
