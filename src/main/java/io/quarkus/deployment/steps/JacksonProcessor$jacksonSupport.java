/*
 * Creates a Jackson recorder and stores the config support it builds from the Jackson build-time
 * root. ApplicationImpl runs it during static init, right after Config.ensureInitialized, so that
 * root is already filled when it is read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts the Jackson config support supplier under proxykey64.
 */
public class JacksonProcessor$jacksonSupport implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.jackson.runtime.JacksonRecorder();
		io.quarkus.jackson.runtime.JacksonRecorder recorder = ((io.quarkus.jackson.runtime.JacksonRecorder)parameters[0]);
		context.putValue("proxykey64", recorder.jacksonConfigSupport(io.quarkus.runtime.generated.Config.JacksonBuildTimeConfig));
	}

}
