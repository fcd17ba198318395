/*
 * Stores the CORS handler that the CORS recorder builds from the runtime HTTP configuration.
 * ApplicationImpl.doStart runs it after initializeRouter and before finalizeRouter, which reads
 * the key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts the CORS filter handler under proxykey34 (priority 300 in finalizeRouter).
 */
public class VertxHttpProcessor$cors implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.cors");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.vertx.http.runtime.cors.CORSRecorder();
		io.quarkus.vertx.http.runtime.cors.CORSRecorder recorder = ((io.quarkus.vertx.http.runtime.cors.CORSRecorder)parameters[0]);
		context.putValue("proxykey34", recorder.corsHandler(io.quarkus.runtime.generated.Config.HttpConfiguration_2));
	}

}
