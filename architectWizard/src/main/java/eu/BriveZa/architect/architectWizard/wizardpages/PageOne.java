/*
 * Subclass of JDT's first new-Java-project wizard page that only calls the inherited constructor.
 */
package eu.BriveZa.architect.architectWizard.wizardpages;

import org.eclipse.jdt.ui.wizards.NewJavaProjectWizardPageOne;

public class PageOne extends NewJavaProjectWizardPageOne {

	/**
	 * Create a new {@link NewJavaProjectWizardPageOne}.
	 */
	public PageOne() {
		super();
	}
}
