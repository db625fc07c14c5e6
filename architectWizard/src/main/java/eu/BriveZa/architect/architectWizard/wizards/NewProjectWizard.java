/*
 * Builds a DECIDE project through three pages that share one ArchitectProject model: project page,
 * configuration page, then microservices. getNextPage fixes that order and refreshes the
 * microservice page before it appears. On finish, NewProjectSupport creates the project inside the
 * wizard container's forked operation, receiving this wizard too; failures appear in error dialogs
 * and keep the wizard open. The configuration element saved by setInitializationData is used
 * afterward for updatePerspective.
 */
package eu.BriveZa.architect.architectWizard.wizards;

import eu.BriveZa.architect.architectWizard.projects.ArchitectProject;
import eu.BriveZa.architect.architectWizard.projects.NewProjectSupport;
import eu.BriveZa.architect.architectWizard.wizardpages.ConfigPage;
import eu.BriveZa.architect.architectWizard.wizardpages.MicroservicePage;
import eu.BriveZa.architect.architectWizard.wizardpages.NewProjectPage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public class NewProjectWizard extends Wizard implements INewWizard, IExecutableExtension {

	private ISelection selection;
	
	private IConfigurationElement _configurationElement;
	
	private MicroservicePage microservicePage;
	private NewProjectPage projectPage;
	private ConfigPage configPage;

	private ArchitectProject project;
	
	public NewProjectWizard() {
		super();
		setNeedsProgressMonitor(true);
		setWindowTitle("DECIDE project wizard"); 
		// This single model is handed to every page in addPages, so edits on one page are seen by
		// the others and by performFinish.
		project = new ArchitectProject();
	}

	public ArchitectProject getProject() {
		return project;
	}

	@Override
	public void addPages() {
		super.addPages();
		
		projectPage = new NewProjectPage("From Scratch Project Wizard", project);
		projectPage.setTitle("New DECIDE Project");
		projectPage.setDescription("Create a new DECIDE project.");
		
		addPage(projectPage);
		
		configPage = new ConfigPage(project);
		addPage(configPage);
		
		microservicePage = new MicroservicePage(project);
		addPage(microservicePage);
	}

	@Override
	public boolean performFinish() {
		 // Returning false keeps the wizard open, so finishing only creates the project and closes
		 // the wizard once at least one microservice is set.
		 if (project.getMicroservices().size() == 0) {
			 return false;
		 }
		 final String name = projectPage.getProjectName();
		 URI loc = null;
		 // A custom location is read only when defaults are off; otherwise location stays null and
		 // is passed to NewProjectSupport that way.
		 if (!projectPage.useDefaults()) {
			 loc = projectPage.getLocationURI();
			 System.err.println("location: "+loc.toString());
		 }
		 // Final copies are needed because the anonymous runnable below captures them, and loc
		 // itself is reassigned.
		 final URI location = loc;
		 final NewProjectPage.NewRepository repo = projectPage.getRepository();
		 

		 final NewProjectWizard wizard = this;
			IRunnableWithProgress op = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException {
					try {
						NewProjectSupport.createProject(name, location, monitor, repo, wizard);
					} catch (CoreException e) {
						throw new InvocationTargetException(e);
					} finally {
						// Runs whether createProject returns or throws, so the monitor is always
						// closed.
						monitor.done();
					}
				}
			};
			try {
				// fork is true, so op runs off the UI thread; cancelable is false, so the progress
				// Cancel button is disabled.
				getContainer().run(true, false, op);
			} catch (InterruptedException e) {
				return false;
			} catch (InvocationTargetException e) {
				// The target exception is shown twice: first its message alone, then its full
				// stack trace written into a string.
				e.printStackTrace();
				Throwable realException = e.getTargetException();
				MessageDialog.openError(getShell(), "Error", realException.getMessage());
				StringWriter sw = new StringWriter();
				realException.printStackTrace(new PrintWriter(sw));
				String exceptionAsString = sw.toString();
				MessageDialog.openError(getShell(), "Error", exceptionAsString);
				return false;
			}
			
			// Uses the element stored by setInitializationData, so it depends on that call having
			// happened first.
			BasicNewProjectResourceWizard.updatePerspective(_configurationElement);
			return true;
	}
	
	@Override
	public IWizardPage getNextPage(IWizardPage currentPage) {
		// Leaving the config page reloads the microservice list from the shared model before that
		// page is shown.
		if (currentPage == configPage) {
			microservicePage.setDescription("set Microservices: ");
			microservicePage.setMicroservices();
			return microservicePage;
		} else if (currentPage == projectPage) {
			return configPage;
		}
		// The microservice page and any unknown page have no successor, which makes microservices
		// the last step.
		return null;
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		IPerspectiveRegistry ipr = workbench.getPerspectiveRegistry();
		ipr.getPerspectives();
	}

	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		// The element is kept only so performFinish can pass it to updatePerspective.
		_configurationElement = config;
	}

}
