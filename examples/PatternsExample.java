/*
 * Picks the Availability and Location NFR resources by rdfs:label and passes the same list to
 * inferPatterns and inferBadPatterns, printing each result's label.
 */
import java.util.List;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.RDFS;

import eu.BriveZa.architect.cloudpatterns.Patterns;

/** Prints the patterns the catalogue suggests, and those it warns against, for Availability and Location. */
public class PatternsExample {
	public static void main(String[] args) {
		Patterns patterns = Patterns.createDefaultPatterns();
		List<Resource> nfrs = patterns.listNFRs().stream()
				.filter(r -> List.of("Availability", "Location").contains(r.getProperty(RDFS.label).getString()))
				.toList();
		System.out.println("Suggested for Availability and Location:");
		// distinct prints a pattern once even when the result lists it more than once.
		patterns.inferPatterns(nfrs).stream().distinct()
				.forEach(p -> System.out.println("  " + p.getProperty(RDFS.label).getString()));
		System.out.println("With a negative impact on them:");
		patterns.inferBadPatterns(nfrs).stream().distinct()
				.forEach(p -> System.out.println("  " + p.getProperty(RDFS.label).getString()));
	}
}
