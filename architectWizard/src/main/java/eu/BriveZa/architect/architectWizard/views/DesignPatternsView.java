package eu.BriveZa.architect.architectWizard.views;

import eu.BriveZa.architect.architectWizard.layoutComponents.PatternPageComposite;
import eu.BriveZa.architect.architectWizard.projects.Pattern;
import eu.BriveZa.architect.cloudpatterns.DP;
import eu.BriveZa.architect.cloudpatterns.Patterns;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.sparql.vocabulary.FOAF;
import org.apache.jena.vocabulary.DCTerms;
import org.apache.jena.vocabulary.RDFS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Design Patterns view: the patterns that the cloud-pattern catalogue suggests for its NFRs.
 */
public class DesignPatternsView extends ViewPart {

	public static final String ID = "eu.BriveZa.architect.architectWizard.views.DesignPatternsView";

	@Override
	public void createPartControl(Composite parent) {
		new PatternPageComposite(parent, SWT.NONE, suggestedPatterns(Patterns.createDefaultPatterns()));
	}

	@Override
	public void setFocus() {
	}

	/**
	 * Every pattern inferred for the catalogue's NFRs, once, with the NFRs it has a positive impact
	 * on as the reason why it is necessary.
	 */
	static ArrayList<Pattern> suggestedPatterns(Patterns catalogue) {
		ArrayList<Pattern> patterns = new ArrayList<Pattern>();
		for (Resource p : catalogue.inferPatterns(catalogue.listNFRs()).stream().distinct().toList()) {
			String nfrs = p.listProperties(DP.hasPositiveImpactOn).toList().stream()
					.map(s -> s.getResource().getProperty(RDFS.label).getString())
					.collect(Collectors.joining(", "));
			patterns.add(new Pattern(p.getProperty(RDFS.label).getString(), "Positive impact on " + nfrs + ".",
					p.getProperty(DCTerms.description).getString(), p.getPropertyResourceValue(FOAF.page).getURI()));
		}
		return patterns;
	}
}
