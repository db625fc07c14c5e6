package eu.BriveZa.architect.architectWizard.wizardpages;

import eu.BriveZa.architect.architectWizard.layoutComponents.ProjectPageComposite;
import eu.BriveZa.architect.architectWizard.projects.ArchitectProject;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * Overview of the project and one card per microservice.
 */
public class MicroservicePage extends WizardPage {
	private ArchitectProject project;
	private ProjectPageComposite projectPageComposite;

	public MicroservicePage(ArchitectProject project) {
		super("Overview");
		setTitle("Project Overview");
		this.project = project;
	}

	@Override
	public void createControl(Composite parent) {
		projectPageComposite = new ProjectPageComposite(parent, project);
		setControl(projectPageComposite);
	}

	/**
	 * Rebuilds the overview from the project, so it shows the current microservices.
	 */
	public void setMicroservices() {
		projectPageComposite.refreshContent(project);
	}
}
