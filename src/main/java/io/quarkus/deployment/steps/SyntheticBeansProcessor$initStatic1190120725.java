/*
 * Builds a map of four static-init synthetic bean suppliers and hands it to
 * ArcRecorder.initStaticSupplierBeans. Each supplier is read from the shared StartupContext under
 * a proxykey and stored under a bean identifier. The layout matches the runtime supplier task;
 * only the keys read and the recorder method called differ. The task depends on earlier startup
 * tasks having stored proxykey98, proxykey101, proxykey83 and proxykey64.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

	public SyntheticBeansProcessor$initStatic1190120725() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
		deploy_0(context, new Object[3]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		// Static-init synthetic bean suppliers, keyed by bean identifier
		parameters[1] = new HashMap<String, Object>();
		java.util.Map<String,java.lang.Object> suppliers = ((java.util.Map)parameters[1]);
		// No cast is applied here, so the map holds whatever object was stored under the key,
		// including null if the key is absent.
		Object messagingContextValue = context.getValue("proxykey98");
		java.lang.Object messagingContext = messagingContextValue;
		suppliers.put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", messagingContext);
		Object quteContextValue = context.getValue("proxykey101");
		java.lang.Object quteContext = quteContextValue;
		suppliers.put("io_quarkus_qute_runtime_QuteRecorder$QuteContext_97d170e1550eee4afc0af065b78cda302a97674c", quteContext);
		Object bundleContextValue = context.getValue("proxykey83");
		java.lang.Object bundleContext = bundleContextValue;
		suppliers.put("io_quarkus_qute_runtime_MessageBundleRecorder$BundleContext_97d170e1550eee4afc0af065b78cda302a97674c", bundleContext);
		Object jacksonSupportValue = context.getValue("proxykey64");
		java.lang.Object jacksonSupport = jacksonSupportValue;
		suppliers.put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", jacksonSupport);
			// Slot 2 references the same HashMap as slot 1, so the recorder receives the populated
			// map itself.
			parameters[2] = parameters[1];
		java.lang.Object supplierMap = (java.lang.Object) parameters[2];
		parameters[0] = new io.quarkus.arc.runtime.ArcRecorder();
		io.quarkus.arc.runtime.ArcRecorder recorder = ((io.quarkus.arc.runtime.ArcRecorder)parameters[0]);
		recorder.initStaticSupplierBeans(((java.util.Map)supplierMap));
	}

}
