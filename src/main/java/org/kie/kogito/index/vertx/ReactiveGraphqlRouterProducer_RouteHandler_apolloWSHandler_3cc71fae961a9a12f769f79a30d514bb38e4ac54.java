package org.kie.kogito.index.vertx;

import io.quarkus.arc.Arc;
import io.quarkus.vertx.web.runtime.RouteHandler;
import io.vertx.ext.web.RoutingContext;

/**
 * Route handler that VertxWebProcessor.addAdditionalRoutes creates by name: invokes
 * ReactiveGraphqlRouterProducer.apolloWSHandler on the bean.
 */
public class ReactiveGraphqlRouterProducer_RouteHandler_apolloWSHandler_3cc71fae961a9a12f769f79a30d514bb38e4ac54 extends RouteHandler {

	private final ReactiveGraphqlRouterProducer bean = Arc.container().instance(ReactiveGraphqlRouterProducer.class).get();

	@Override
	public void invoke(RoutingContext context) {
		bean.apolloWSHandler(context);
	}

}
