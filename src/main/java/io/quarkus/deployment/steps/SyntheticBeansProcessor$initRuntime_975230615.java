/*
 * Collects seven values that earlier startup tasks stored in the shared StartupContext and
 * registers them as runtime synthetic bean suppliers, in a map keyed by bean identifier, through
 * ArcRecorder.initRuntimeSupplierBeans. The entries under proxykey50, proxykey53 and proxykey54
 * are written by the Vert.x core build task, so that task must run before this one. Every value is
 * put into the map exactly as read, with no cast or check.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

	public SyntheticBeansProcessor$initRuntime_975230615() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
		// The array has three slots: slot 0 for the recorder, slot 1 for the supplier map, and
		// slot 2 for the same map passed on as the recorder argument.
		deploy_0(context, new Object[3]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		// Runtime synthetic bean suppliers, keyed by bean identifier
		parameters[1] = new HashMap<String, Object>();
		java.util.Map<String,java.lang.Object> suppliers = ((java.util.Map)parameters[1]);
		// The Vert.x core build task stores this value as the result of bossSupplier. It is put
		// into the map under an EventLoopGroup bean identifier.
		Object bossGroupValue = context.getValue("proxykey54");
		java.lang.Object bossGroup = bossGroupValue;
		suppliers.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", bossGroup);
		Object vertxValue = context.getValue("proxykey50");
		java.lang.Object vertx = vertxValue;
		suppliers.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
		Object managedExecutorValue = context.getValue("proxykey52");
		java.lang.Object managedExecutor = managedExecutorValue;
		suppliers.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", managedExecutor);
		Object basicAuthValue = context.getValue("proxykey21");
		java.lang.Object basicAuth = basicAuthValue;
		suppliers.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", basicAuth);
		// Unlike the other entries, this key is a fixed StartupContext name rather than a
		// proxykey. The raw arguments are registered under a java_lang_Object bean identifier.
		Object commandLineArgsValue = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
		java.lang.Object commandLineArgs = commandLineArgsValue;
		suppliers.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", commandLineArgs);
		Object mainGroupValue = context.getValue("proxykey53");
		java.lang.Object mainGroup = mainGroupValue;
		suppliers.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainGroup);
		Object tenantConfigValue = context.getValue("proxykey59");
		java.lang.Object tenantConfig = tenantConfigValue;
		suppliers.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", tenantConfig);
			// Slot 2 refers to the same HashMap object as slot 1, not a copy, so the recorder sees
			// all seven puts made above.
			parameters[2] = parameters[1];
		java.lang.Object supplierMap = (java.lang.Object) parameters[2];
		parameters[0] = new io.quarkus.arc.runtime.ArcRecorder();
		io.quarkus.arc.runtime.ArcRecorder recorder = ((io.quarkus.arc.runtime.ArcRecorder)parameters[0]);
		// The map must be fully populated before this call, because this call is where the
		// suppliers reach ArcRecorder.
		recorder.initRuntimeSupplierBeans(((java.util.Map)supplierMap));
	}

}
