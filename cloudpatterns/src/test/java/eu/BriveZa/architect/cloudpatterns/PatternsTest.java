/*
 * Loads the shipped catalogue once per test instance and compares results by local name or
 * rdfs:label as sets, so order and namespaces do not matter. The counts here, 14 patterns and six
 * NFR labels, follow the catalogue data, so changing the catalogue means changing these
 * expectations.
 */
package eu.BriveZa.architect.cloudpatterns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.ResourceFactory;
import org.apache.jena.vocabulary.RDFS;
import org.junit.jupiter.api.Test;

class PatternsTest {

	/**
	 * Namespaces of pattern and category resources, used to build the resources to look up.
	 */
	private static final String PAT = "http://briveza.eu/resources/patterns/";
	private static final String CAT = "http://briveza.eu/resources/patterncategories/";

	private final Patterns patterns = Patterns.createDefaultPatterns();

	private static Set<String> localNames(List<Resource> resources) {
		return resources.stream().map(Resource::getLocalName).collect(Collectors.toSet());
	}

	/**
	 * Finds an NFR by label; get throws if the catalogue has no such label.
	 */
	private Resource nfr(String label) {
		return patterns.listNFRs().stream()
				.filter(r -> r.getProperty(RDFS.label).getString().equals(label)).findFirst().get();
	}

	@Test
	void listsPatternsAndNfrsOfTheCatalogue() {
		assertEquals(14, patterns.listPatterns().size());
		Set<String> labels = patterns.listNFRs().stream().map(r -> r.getProperty(RDFS.label).getString())
				.collect(Collectors.toSet());
		assertEquals(Set.of("Availability", "Performance", "Scalability", "Cost", "Security/Legal", "Location"),
				labels);
		assertEquals("Circuit Breaker",
				patterns.getPattern(PAT + "circuit-breaker").getProperty(RDFS.label).getString());
	}

	@Test
	void patternsByCategoryOnlyForCategoriesOfTheScheme() {
		assertEquals(Set.of("public-cloud", "private-cloud", "hybrid-cloud"),
				localNames(patterns.getPatternsByCategory(ResourceFactory.createResource(CAT + "fundamental"))));
		// A pattern is not a category of the scheme, so the result is null rather than an empty
		// list.
		assertNull(patterns.getPatternsByCategory(ResourceFactory.createResource(PAT + "retry")));
	}

	@Test
	void iconIsReadByLocalNameAndMissingGivesNull() {
		assertNotNull(patterns.getIcon(patterns.getPattern(PAT + "retry")));
		// A resource absent from the catalogue has no icon, giving null.
		assertNull(patterns.getIcon(ResourceFactory.createResource(PAT + "no-such-pattern")));
	}

	@Test
	void inferPatternsLeavesOutFundamentalOnes() {
		// The fundamental cloud-model patterns are left out of the suggestions, and an empty NFR
		// list suggests nothing.
		assertEquals(Set.of("gatekeeper", "valet-key"), localNames(patterns.inferPatterns(List.of(nfr("Security/Legal")))));
		assertEquals(Set.of("geode"), localNames(patterns.inferPatterns(List.of(nfr("Location")))));
		assertTrue(patterns.inferPatterns(List.of()).isEmpty());
	}

	@Test
	void inferBadPatternsKeepsFundamentalOnes() {
		// Unlike inferPatterns, the negative-impact list keeps the fundamental public, private and
		// hybrid cloud patterns.
		assertEquals(Set.of("public-cloud", "private-cloud", "hybrid-cloud", "sharding", "geode"),
				localNames(patterns.inferBadPatterns(List.of(nfr("Cost"), nfr("Location")))));
	}

	@Test
	void queryReturnsTheBoundPatterns() {
		// Selects patterns whose Dublin Core type is the management category.
		List<Resource> found = patterns.query("select ?pattern where { ?pattern <http://purl.org/dc/terms/type> <"
				+ CAT + "management> }");
		assertEquals(Set.of("health-endpoint-monitoring", "queue-based-load-leveling", "throttling", "retry"),
				localNames(found));
	}
}
