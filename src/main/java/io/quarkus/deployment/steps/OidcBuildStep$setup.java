/*
 * Builds the OIDC setup from the OIDC and TLS config roots and a Vert.x supplier read from the
 * startup context, and stores the result. The read value is cast to Supplier, so the task that
 * puts it must come earlier in ApplicationImpl.doStart.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts the TenantConfigBean supplier under proxykey59. Needs Vert.x (proxykey50).
 */
public class OidcBuildStep$setup implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("OidcBuildStep.setup");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.oidc.runtime.OidcRecorder();
		io.quarkus.oidc.runtime.OidcRecorder recorder = ((io.quarkus.oidc.runtime.OidcRecorder)parameters[0]);
		context.putValue("proxykey59", recorder.setup(io.quarkus.runtime.generated.Config.OidcConfig, (java.util.function.Supplier) context.getValue("proxykey50"), io.quarkus.runtime.generated.Config.TlsConfig));
	}

}
