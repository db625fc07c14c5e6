package eu.BriveZa.architect.cloudpatterns;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.ResourceFactory;

/**
 * Resources of the DECIDE pattern catalogue.
 */
public class DECIDEPatterns {

	/**
	 * SKOS concept scheme of the pattern categories; its members live under
	 * http://briveza.eu/resources/patterncategories/.
	 */
	public static final Resource patternCategories = ResourceFactory
			.createResource("http://briveza.eu/resources/patterncategories");
}
