/*
 * Declares lookup, SPARQL querying and NFR-based inference over the cloud pattern RDF catalogue.
 */
package eu.BriveZa.architect.cloudpatterns;

import java.io.InputStream;
import java.util.List;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.Resource;

public interface Patterns {
	
	Model getModel();
	
	List<Resource> query(String query);
	
	List<Resource> listPatterns();
	
	List<Resource> getPatternsByCategory(Resource cat);
	
	Resource getPattern(String uri);
	
	InputStream getIcon(Resource res);
	
	List<Resource> listNFRs();
	
	List<Resource> inferPatterns(List<Resource> nfrs);
	
	List<Resource> inferBadPatterns(List<Resource> nfrs);
	
	/**
	 * Every instance reads from one shared, once-loaded model.
	 */
	static Patterns createDefaultPatterns(){
		return new PatternsImpl();
	}

}
