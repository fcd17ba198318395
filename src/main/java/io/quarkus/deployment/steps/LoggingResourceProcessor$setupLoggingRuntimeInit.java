/*
 * Calls LoggingSetupRecorder.initializeLogging with the runtime and build-time log roots, three
 * new empty lists and a RuntimeValue wrapping an empty Optional, so nothing beyond the two configs
 * is passed in. It stores nothing in the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Sets up logging from quarkus.log.*: until it runs, log records are only held back.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.runtime.logging.LoggingSetupRecorder();
		io.quarkus.runtime.logging.LoggingSetupRecorder recorder = ((io.quarkus.runtime.logging.LoggingSetupRecorder)parameters[0]);
		// It is the first task in ApplicationImpl.doStart, so every later runtime task logs
		// through the setup made here.
		recorder.initializeLogging(io.quarkus.runtime.generated.Config.LogConfig, io.quarkus.runtime.generated.Config.LogBuildTimeConfig,
				new java.util.ArrayList(), new java.util.ArrayList(), new java.util.ArrayList(), new io.quarkus.runtime.RuntimeValue(java.util.Optional.empty()));
	}

}
