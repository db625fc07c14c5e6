/*
 * Exercises AppDescriptor's list editing, checking names and deployment orders after each step,
 * and NFR parsing.
 */
package eu.BriveZa.architect.plugin.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

class AppDescriptorTest {

	private static List<String> names(AppDescriptor app) {
		return app.getMicroservices().stream().map(Microservice::getName).toList();
	}

	private static List<Integer> orders(AppDescriptor app) {
		return app.getMicroservices().stream().map(Microservice::getDeployment_order).toList();
	}

	@Test
	void addMicroservicesContinuesDefaultNamesAndNumbersTheOrder() {
		AppDescriptor app = new AppDescriptor();
		app.addMicroservices(2);
		// A second call continues the default names at 2 instead of restarting at 0.
		app.addMicroservices(1);
		assertEquals(List.of("Microservice 0", "Microservice 1", "Microservice 2"), names(app));
		assertEquals(List.of(0, 1, 2), orders(app));
	}

	@Test
	void changeIndexMovesWithinRangeAndIgnoresTargetsOutside() {
		AppDescriptor app = new AppDescriptor();
		app.addMicroservices(3);
		// Index 0 moved by +2 goes to the end: 1, 2, 0, with orders renumbered to 0, 1, 2.
		app.changeIndex(0, 2);
		assertEquals(List.of("Microservice 1", "Microservice 2", "Microservice 0"), names(app));
		assertEquals(List.of(0, 1, 2), orders(app));
		// 0 - 1 and 2 + 1 fall outside 0..2, so both calls leave the list unchanged.
		app.changeIndex(0, -1);
		app.changeIndex(2, 1);
		assertEquals(List.of("Microservice 1", "Microservice 2", "Microservice 0"), names(app));
	}

	@Test
	void removeByIndexAndByInstanceRenumbers() {
		AppDescriptor app = new AppDescriptor();
		app.addMicroservices(3);
		Microservice last = app.getMicroservices().getLast();
		app.removeMicroservice(0);
		assertEquals(List.of(0, 1), orders(app));
		// Removing by instance also renumbers: only Microservice 1 remains, with order 0.
		app.removeMicroservice(last);
		assertEquals(List.of("Microservice 1"), names(app));
		assertEquals(List.of(0), orders(app));
	}

	@Test
	void nfrFromStringMatchesDisplayTextOnly() {
		// Matching is on the display text, not on the enum constant's name.
		assertEquals(NFR.SECURITY, NFR.fromString("security/legal"));
		assertThrows(IllegalArgumentException.class, () -> NFR.fromString("SECURITY"));
	}
}
