package eu.BriveZa.architect.cloudpatterns;

import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.ResourceFactory;

/**
 * Vocabulary of the pattern catalogue (namespace http://briveza.eu/ns/patterns/).
 */
public class DP {

	private static final String NS = "http://briveza.eu/ns/patterns/";

	/** Class of the patterns in the catalogue. */
	public static final Resource Pattern = ResourceFactory.createResource(NS + "Pattern");

	/** Class of the non-functional requirements the patterns have an impact on. */
	public static final Resource NFR = ResourceFactory.createResource(NS + "NFR");

	/** Links a pattern to an NFR that it helps. */
	public static final Property hasPositiveImpactOn = ResourceFactory.createProperty(NS + "hasPositiveImpactOn");
}
