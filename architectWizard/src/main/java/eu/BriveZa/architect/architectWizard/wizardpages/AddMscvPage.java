/*
 * Wizard page with one URI text field; each edit is copied into the uri field that getUri returns
 * and recomputes whether the page is complete.
 */
package eu.BriveZa.architect.architectWizard.wizardpages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * One field for the URI of a microservice's repository; the page is incomplete while it is empty.
 */
public class AddMscvPage extends WizardPage {
	private String uri;

	public AddMscvPage(String uri) {
		super("Add Microservice");
		setTitle("Add Microservice");
		setDescription("Enter the URI of the microservice's repository.");
		// Null becomes empty so that setText accepts it and isEmpty can be called.
		this.uri = uri != null ? uri : "";
	}

	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(2, false));

		Label lblUri = new Label(container, SWT.NONE);
		lblUri.setText("URI:");

		final Text txtUri = new Text(container, SWT.BORDER);
		txtUri.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		txtUri.setText(uri);
		txtUri.addModifyListener(e -> {
			uri = txtUri.getText();
			setPageComplete(!uri.isEmpty());
		});

		setControl(container);
		// Needed because the initial setText ran before the listener existed: a pre-filled URI
		// starts complete, a null or empty one incomplete.
		setPageComplete(!uri.isEmpty());
	}

	public String getUri() {
		return uri;
	}
}
