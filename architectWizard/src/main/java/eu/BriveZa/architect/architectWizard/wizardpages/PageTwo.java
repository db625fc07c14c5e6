/*
 * Subclass of JDT's second new-Java-project wizard page, built on the first page passed to its
 * constructor, adding nothing.
 */
package eu.BriveZa.architect.architectWizard.wizardpages;

import org.eclipse.jdt.ui.wizards.NewJavaProjectWizardPageOne;
import org.eclipse.jdt.ui.wizards.NewJavaProjectWizardPageTwo;

public class PageTwo extends NewJavaProjectWizardPageTwo {

	public PageTwo(NewJavaProjectWizardPageOne mainPage) {
		super(mainPage);
	}
}
