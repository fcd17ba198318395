/*
 * Reads the HTTP build-time config once and stores three recorder results in the startup context,
 * each under its own key. None of the three calls uses another's result.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts the basic authentication mechanism supplier (proxykey21) and the authentication (proxykey40) and authorization (proxykey41) filter handlers.
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder();
		io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder recorder = ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder)parameters[0]);
		io.quarkus.vertx.http.runtime.HttpBuildTimeConfig config = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
		context.putValue("proxykey21", recorder.setupBasicAuth(config));
		// Only the auth proactive flag reaches this handler, while setupBasicAuth gets the whole
		// config.
		context.putValue("proxykey40", recorder.authenticationMechanismHandler(config.auth.proactive));
		context.putValue("proxykey41", recorder.permissionCheckHandler());
	}

}
