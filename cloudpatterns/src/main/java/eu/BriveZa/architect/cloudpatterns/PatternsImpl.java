/*
 * Loads the Turtle pattern catalogue from the classpath into one static Jena model when the first
 * instance is built, then answers every call from that model. The listing methods select resources
 * by type. The inference methods build SPARQL from NFR URIs. All SPARQL paths end in execute,
 * which collects each row's ?pattern binding.
 */
package eu.BriveZa.architect.cloudpatterns;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.jena.query.Query;
import org.apache.jena.query.QueryExecution;
import org.apache.jena.query.QueryExecutionFactory;
import org.apache.jena.query.QueryFactory;
import org.apache.jena.query.ResultSet;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFDataMgr;
import org.apache.jena.vocabulary.DCTerms;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.SKOS;

class PatternsImpl implements Patterns {
	
	private static Model patternsModel;
	
	PatternsImpl(){
		// Only the first construction reads the file; later instances reuse the loaded model.
		if (patternsModel == null) {
			patternsModel = ModelFactory.createDefaultModel();
			RDFDataMgr.read(
					patternsModel, 
					PatternsImpl.class.getClassLoader().getResourceAsStream("patterns/decide-patterns.ttl"), 
					Lang.TURTLE);
		}
	}
	
	@Override
	public Model getModel() {
		return patternsModel;
	}

	@Override
	public List<Resource> query(String query) {
		// The query must project a variable named pattern, since execute reads only that binding.
		Query q = QueryFactory.create(query);
		return execute(q);
	}

	@Override
	public List<Resource> listPatterns() {
		return patternsModel.listResourcesWithProperty(RDF.type, DP.Pattern).toList();
	}
	
	@Override
	public List<Resource> getPatternsByCategory(Resource cat){
		// Accepts the category only if it is in the pattern-categories scheme; otherwise the
		// caller gets null, not an empty list.
		Resource r = patternsModel.getResource(cat.getURI());
		if(r != null && r.hasProperty(SKOS.inScheme, DECIDEPatterns.patternCategories))
			return patternsModel.listResourcesWithProperty(DCTerms.type, r).toList();

		return null;		
	}
	
	@Override
	public Resource getPattern(String uri){
		// Jena returns a resource for any URI, so this does not prove the pattern exists.
		return patternsModel.getResource(uri);		
	}
	
	@Override
	public InputStream getIcon (Resource res){
		// A URI ending in /Sharding looks up patterns/icons/Sharding; a missing file gives a null
		// stream.
		String fname = res.getLocalName();
		return PatternsImpl.class.getClassLoader().
				getResourceAsStream("patterns/icons/" + fname);
	}


	@Override
	public List<Resource> listNFRs() {
		return patternsModel.listResourcesWithProperty(RDF.type, DP.NFR).toList();
	}


	@Override
	public List<Resource> inferPatterns(List<Resource> nfrs) {
		// For NFRs A and B the filter becomes in (<A>, <B>); an empty list leaves in (), which
		// matches nothing.
		StringBuffer sb = new StringBuffer("select ?pattern where { ?pattern <http://briveza.eu/ns/patterns/hasPositiveImpactOn> ?nfr . filter ( ?nfr in (");
		
		nfrs.forEach((r)->{
			sb.append("<");
			sb.append(r.getURI());
			sb.append(">");
			sb.append(", ");
		});
		
		// drop the trailing ", " after the last NFR
		if(!nfrs.isEmpty())
			sb.setLength(sb.length()-2);
		// Excludes fundamental patterns; without DISTINCT, a pattern repeats once per matching
		// NFR.
		sb.append(") && not exists { ?pattern <http://purl.org/dc/terms/type> <http://briveza.eu/resources/patterncategories/fundamental> } ) }");
		
        Query query = QueryFactory.create(sb.toString());
        return execute(query);

	}


	@Override
	public List<Resource> inferBadPatterns(List<Resource> nfrs) {
		// Same construction using negative impact, with no fundamental exclusion.
		StringBuffer sb = new StringBuffer("select ?pattern where { ?pattern <http://briveza.eu/ns/patterns/hasNegativeImpactOn> ?nfr . filter ( ?nfr in (");
		
		nfrs.forEach((r)->{
			sb.append("<");
			sb.append(r.getURI());
			sb.append(">");
			sb.append(", ");
		});
		// drop the trailing ", " after the last NFR
		if(!nfrs.isEmpty())
			sb.setLength(sb.length()-2);
		sb.append(") ) }");

        Query query = QueryFactory.create(sb.toString());
        return execute(query);
	}

	
	private List<Resource> execute(Query q){

        QueryExecution exec = QueryExecutionFactory.create(q, patternsModel);
        ResultSet result = exec.execSelect();
        
        List<Resource> p = new ArrayList<Resource>();
        result.forEachRemaining((s) -> p.add(s.getResource("pattern")));
        exec.close();
        return p;		
		
	}

}
