package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The service's main class: Quarkus.run loads ApplicationImpl by name and starts it.
 */
public class GeneratedMain {

	public static void main(String... args) {
		Quarkus.run(args);
	}

}
