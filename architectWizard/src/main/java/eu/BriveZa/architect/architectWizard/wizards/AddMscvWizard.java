/*
 * A one-page JFace wizard that seeds an AddMscvPage with an optional starting URI and, on finish,
 * keeps the page's URI for callers of getUri.
 */
package eu.BriveZa.architect.architectWizard.wizards;

import eu.BriveZa.architect.architectWizard.wizardpages.AddMscvPage;

import org.eclipse.jface.wizard.Wizard;

public class AddMscvWizard extends Wizard{

	private String uri;
	private AddMscvPage addMscv;
	
	public AddMscvWizard() {
		super();
	}

	public AddMscvWizard(String uri) {
		super();
		this.uri = uri;
	}

	@Override
	public void addPages() {
		super.addPages();
		addMscv = new AddMscvPage(uri);
		addPage(addMscv);		
	}
	
	public String getUri() {
		return uri;
	}
	
	@Override
	public boolean performFinish() {
		// Needs addPages to have run first, since addMscv is created there.
		uri = addMscv.getUri();
		return true;
	}

}
