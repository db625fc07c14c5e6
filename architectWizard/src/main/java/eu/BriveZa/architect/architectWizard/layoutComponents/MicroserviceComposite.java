/*
 * Builds one bordered card for a Microservice whose two text fields write into that same object on
 * every modification, so the model is edited in place as the user types. The New... and Add...
 * buttons open modal wizard dialogs and, on OK, put their result into the repository field through
 * setText, which fires that field's modify listener and so stores it exactly like a typed value.
 * Listeners live in the card itself, so a parent that rebuilds its cards must register again on
 * each new one.
 */
package eu.BriveZa.architect.architectWizard.layoutComponents;

import eu.BriveZa.architect.architectWizard.projects.Microservice;
import eu.BriveZa.architect.architectWizard.wizards.AddMscvWizard;
import eu.BriveZa.architect.architectWizard.wizards.NewMscvWizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Card of one microservice: edits its name and its repository. "New..." creates the repository
 * with NewMscvWizard, "Add..." takes its URI from AddMscvWizard. Name edits are told to the
 * content change listeners.
 */
public class MicroserviceComposite extends Composite {
	private List<ContentChangeListener> contentChangeListeners = new ArrayList<ContentChangeListener>();

	public MicroserviceComposite(Composite parent, Microservice microservice, Color background) {
		super(parent, SWT.BORDER);
		setBackground(background);
		setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		// Four columns: the name row is the label plus a text spanning three columns, and the
		// repository row is label, text, New... and Add....
		setLayout(new GridLayout(4, false));

		Label lblName = new Label(this, SWT.NONE);
		lblName.setBackground(background);
		lblName.setText("Name:");

		final Text txtName = new Text(this, SWT.BORDER);
		txtName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		// Filled before the modify listener is attached, so the initial value neither writes back
		// into the model nor notifies listeners.
		txtName.setText(microservice.getName());
		txtName.addModifyListener(e -> {
			microservice.setName(txtName.getText());
			setContentChanged();
		});

		Label lblRepo = new Label(this, SWT.NONE);
		lblRepo.setBackground(background);
		lblRepo.setText("Repository:");

		final Text txtRepo = new Text(this, SWT.BORDER);
		txtRepo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// A null repository is shown as an empty field because SWT's Text.setText rejects null.
		txtRepo.setText(microservice.getRepo() != null ? microservice.getRepo() : "");
		txtRepo.addModifyListener(e -> microservice.setRepo(txtRepo.getText()));

		Button btnNew = new Button(this, SWT.NONE);
		btnNew.setText("New...");
		btnNew.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				NewMscvWizard wizard = new NewMscvWizard();
				// open() blocks until the dialog closes; on Cancel the field and the model keep
				// their value.
				if (new WizardDialog(getShell(), wizard).open() == Window.OK) {
					txtRepo.setText(wizard.getProject());
				}
			}
		});

		Button btnAdd = new Button(this, SWT.NONE);
		btnAdd.setText("Add...");
		btnAdd.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Seeds the wizard with the model's current repository, which may be null;
				// AddMscvPage turns null into an empty field.
				AddMscvWizard wizard = new AddMscvWizard(microservice.getRepo());
				if (new WizardDialog(getShell(), wizard).open() == Window.OK) {
					txtRepo.setText(wizard.getUri());
				}
			}
		});
	}

	public void addContentChangeListener(ContentChangeListener contentChangeListener) {
		contentChangeListeners.add(contentChangeListener);
	}

	/**
	 * Listeners run in registration order, and one added twice is called twice.
	 */
	private void setContentChanged() {
		for (ContentChangeListener ccl : contentChangeListeners) {
			ccl.contentChanged();
		}
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
