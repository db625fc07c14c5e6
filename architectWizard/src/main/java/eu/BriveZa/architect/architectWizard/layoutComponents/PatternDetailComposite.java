/*
 * Shows one pattern as a read-only name field and an embedded browser that loads the pattern's
 * URL. Callers can later swap in another pattern through updatePattern.
 */
package eu.BriveZa.architect.architectWizard.layoutComponents;

import eu.BriveZa.architect.architectWizard.projects.Pattern;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class PatternDetailComposite extends Composite {
	private Text txtPatternName;
	private Pattern pattern;
	
	Browser browser;

	public PatternDetailComposite(Composite parent, int style, Pattern pattern) {
		super(parent, style);
		// The pattern must be set before createGUI, which reads its name and URL.
		this.pattern = pattern;
		createGUI();
	}
	
	private void createGUI() {
		setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		
		// Two columns: labels on the left, and the name field and browser on the right, with only
		// the browser taking spare height.
		setLayout(new GridLayout(2, false));
		
		Label lblPatternName = new Label(this, SWT.NONE);
		lblPatternName.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		lblPatternName.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblPatternName.setText("Name:");
		
		txtPatternName = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		txtPatternName.setText(pattern.getName());
		txtPatternName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label lblDescription = new Label(this, SWT.NONE);
		lblDescription.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		lblDescription.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblDescription.setText("Description:");
		
		browser = new Browser(this, SWT.NONE);
		browser.setUrl(pattern.getUrl());
		browser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
	}
	
	/**
	 * Changes only the shown name and page; the pattern field keeps the pattern given to the
	 * constructor.
	 */
	public void updatePattern(Pattern pattern) {
		txtPatternName.setText(pattern.getName());
		
		browser.setUrl(pattern.getUrl());
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

}
