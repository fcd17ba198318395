/*
 * Stores the body handler that the HTTP recorder builds from the runtime HTTP configuration.
 * ApplicationImpl.doStart runs it before addAdditionalRoutes and the router setup, so the tasks
 * reading the key find it set.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts the body handler under proxykey57, which both GraphQL route functions use.
 */
public class VertxHttpProcessor$bodyHandler implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
		io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder)parameters[0]);
		context.putValue("proxykey57", recorder.createBodyHandler(io.quarkus.runtime.generated.Config.HttpConfiguration_2));
	}

}
