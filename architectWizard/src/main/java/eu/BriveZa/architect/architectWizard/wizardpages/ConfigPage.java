/*
 * Wizard page that puts a MicroserviceListComposite over the shared ArchitectProject and copies
 * its completion reports into the page state.
 */
package eu.BriveZa.architect.architectWizard.wizardpages;

import eu.BriveZa.architect.architectWizard.layoutComponents.MicroserviceListComposite;
import eu.BriveZa.architect.architectWizard.projects.ArchitectProject;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * The project's microservice list. The page is complete once the project holds a microservice.
 */
public class ConfigPage extends WizardPage {
	private ArchitectProject project;

	public ConfigPage(ArchitectProject project) {
		super("Microservices");
		setTitle("Microservices");
		setDescription("Add the microservices of the project and set their deployment order.");
		this.project = project;
		// Computed in the constructor so the state is right before any control exists; later it
		// changes only through the list composite's callback registered in createControl.
		setPageComplete(project.getMicroservices().size() > 0);
	}

	@Override
	public void createControl(Composite parent) {
		MicroserviceListComposite microserviceListComposite = new MicroserviceListComposite(parent, SWT.NONE,
				project, true, null);
		microserviceListComposite.addPageCompleteListener(completed -> setPageComplete(completed));
		setControl(microserviceListComposite);
	}
}
