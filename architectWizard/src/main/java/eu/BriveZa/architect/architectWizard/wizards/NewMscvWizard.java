package eu.BriveZa.architect.architectWizard.wizards;

import eu.BriveZa.architect.architectWizard.wizardpages.PageOne;
import eu.BriveZa.architect.architectWizard.wizardpages.PageTwo;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.ui.wizards.NewJavaProjectWizardPageOne;
import org.eclipse.jdt.ui.wizards.NewJavaProjectWizardPageTwo;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;

public class NewMscvWizard extends Wizard{

	private NewJavaProjectWizardPageOne _jpageone;
	private NewJavaProjectWizardPageTwo _jpagetwo;
	
	private String project;
	
	public NewMscvWizard() {
		super();
	}
	
	@Override
	public boolean performFinish() {
		try {
			getContainer().run(true, true, new WorkspaceModifyDelegatingOperation(monitor -> {
				try {
					_jpagetwo.performFinish(monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				}
			}));
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			MessageDialog.openError(getShell(), "Error", e.getTargetException().getMessage());
			return false;
		}
		String name = _jpageone.getProjectName();
		URI location = _jpageone.getProjectLocationURI();
		// The Java project is created above; its folder is recorded. A null location means the default
		// was kept, so the name goes after the workspace root, e.g. "file:/ws" and "demo" give "file:/ws/demo";
		// a location given on page one already is the project's folder. getProject stays null until finish.
		if (location == null) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			project = workspace.getRoot().getLocationURI()+"/"+name;
		} else {
			project = location.toString();
		}
		return true;
	}
	
	@Override
	public boolean performCancel() {
		_jpagetwo.performCancel();
		return true;
	}
	
	@Override
	public void addPages() {
		super.addPages();
		_jpageone = new PageOne();
		_jpageone.setTitle("New DECIDE Project");
		_jpageone.setDescription("Create a new DECIDE project.");
		addPage(_jpageone);
		
		_jpagetwo = new PageTwo(_jpageone);
		addPage(_jpagetwo);
	}

	public String getProject() {
		return project;
	}
}
