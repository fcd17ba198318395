/*
 * Builds a map from policy name to a supplier of an HTTP security policy and passes it, with the
 * HTTP build-time config, to HttpSecurityRecorder.initPermissions, storing the returned listener
 * in the startup context. The three fixed names go in first and the configured role policies after
 * them, so a configured policy whose key matches one of those names replaces it, since HashMap.put
 * overwrites.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts under proxykey43 the bean container listener that gives the path matching policy its permissions from quarkus.http.auth.permission.*, with the named policies permit, deny, authenticated and those of quarkus.http.auth.policy.*.
 */
public class HttpSecurityProcessor$initPermissions implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("HttpSecurityProcessor.initPermissions");
		// The one-element array holds the recorder, the only value passed between this task's
		// steps.
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder();
		io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder recorder = ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder)parameters[0]);
		io.quarkus.vertx.http.runtime.HttpBuildTimeConfig config = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
		java.util.Map policies = new java.util.HashMap();
		policies.put("permit", new io.quarkus.vertx.http.runtime.security.SupplierImpl(new io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy()));
		policies.put("deny", new io.quarkus.vertx.http.runtime.security.SupplierImpl(new io.quarkus.vertx.http.runtime.security.DenySecurityPolicy()));
		policies.put("authenticated", new io.quarkus.vertx.http.runtime.security.SupplierImpl(new io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy()));
		for (java.util.Map.Entry<String, io.quarkus.vertx.http.runtime.PolicyConfig> policy : config.auth.rolePolicy.entrySet()) {
			// Each configured entry becomes a roles-allowed policy over that entry's rolesAllowed,
			// stored under the entry's own key.
			policies.put(policy.getKey(), new io.quarkus.vertx.http.runtime.security.SupplierImpl(new io.quarkus.vertx.http.runtime.security.RolesAllowedHttpSecurityPolicy(policy.getValue().rolesAllowed)));
		}
		// The listener is only stored here, not invoked; this task registers it nowhere.
		context.putValue("proxykey43", recorder.initPermissions(config, policies));
	}

}
