/*
 * Calls staticInit with a new, empty HashSet and then start on the same recorder instance, storing
 * what start returns. ApplicationImpl.doStart runs it after cors and before finalizeRouter.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts the default route consumer under proxykey115. The service has no static resources.
 */
public class StaticResourcesProcessor$runtimeInit implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.vertx.http.runtime.StaticResourcesRecorder();
		io.quarkus.vertx.http.runtime.StaticResourcesRecorder recorder = ((io.quarkus.vertx.http.runtime.StaticResourcesRecorder)parameters[0]);
		recorder.staticInit(new java.util.HashSet());
		context.putValue("proxykey115", recorder.start());
	}

}
