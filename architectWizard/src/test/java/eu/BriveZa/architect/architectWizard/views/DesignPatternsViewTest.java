/*
 * Builds the suggestions from the shipped catalogue, shows them in a PatternPageComposite inside a
 * real Shell and selects Geode through the list, then reads the first Text as the name and the
 * first StyledText as the reason.
 */
package eu.BriveZa.architect.architectWizard.views;

import static eu.BriveZa.architect.architectWizard.wizardpages.WizardPagesTest.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.BriveZa.architect.architectWizard.layoutComponents.PatternPageComposite;
import eu.BriveZa.architect.architectWizard.projects.Pattern;
import eu.BriveZa.architect.cloudpatterns.Patterns;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/** The view's suggested patterns, from the shipped catalogue, shown in the pattern page (run under Xvfb). */
class DesignPatternsViewTest {

	@Test
	void selectingASuggestedPatternShowsItsNameAndWhyItIsNecessary() {
		Shell shell = new Shell(Display.getDefault());
		ArrayList<Pattern> patterns = DesignPatternsView.suggestedPatterns(Patterns.createDefaultPatterns());
		List<String> names = patterns.stream().map(Pattern::getName).toList();
		// Eleven names that are also eleven distinct ones show that suggestedPatterns keeps each
		// pattern once.
		assertEquals(11, names.stream().distinct().count());
		assertEquals(11, names.size());

		PatternPageComposite page = new PatternPageComposite(shell, SWT.NONE, patterns);
		org.eclipse.swt.widgets.List list = find(page, org.eclipse.swt.widgets.List.class).get(0);
		list.setSelection(names.indexOf("Geode"));
		// SWT's List.setSelection fires no Selection event, so the listener is invoked by hand.
		list.notifyListeners(SWT.Selection, new Event());

		assertEquals("Geode", find(page, Text.class).get(0).getText());
		String why = find(page, StyledText.class).get(0).getText();
		assertTrue(why.startsWith("Positive impact on "), why);
		// Only presence is checked, since the joined NFR order follows the catalogue's property
		// listing.
		for (String nfr : List.of("Availability", "Location", "Performance"))
			assertTrue(why.contains(nfr), why);
		shell.dispose();
	}
}
