/*
 * Builds the design-pattern page: a heading and separator sit above two equal columns. The left
 * column holds the list of suggested patterns, a "why necessary" text and a Recompute button; the
 * right column holds a PatternDetailComposite. The pattern list passed in is the viewer's input,
 * and each row shows a pattern's name. Before any pick, the page shows the first pattern, or a
 * blank placeholder when the list is empty. Picking a pattern in the list replaces both its
 * details and its reason text.
 */
package eu.BriveZa.architect.architectWizard.layoutComponents;

import eu.BriveZa.architect.architectWizard.projects.Pattern;

import java.util.ArrayList;

import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.wb.swt.SWTResourceManager;

public class PatternPageComposite extends Composite {
	private ArrayList<Pattern> patterns;
	
	private static class PatternLabelProvider extends LabelProvider {
		  @Override
		  public Image getImage(Object element) {
		    return null;
		  }

		  @Override
		  public String getText(Object element) {
			  Pattern pattern = (Pattern)element;
		    return pattern.getName();
		  }

		}
	
	private static class PatternContentProvider implements IStructuredContentProvider {
		  @Override
		  public Object[] getElements(Object inputElement) {
		    // Rows keep the list's order, so row i is patterns.get(i), which the selection handler
		    // relies on through getElementAt.
		    return ((ArrayList<Pattern>) inputElement).toArray();
		  }

		  @Override
		  public void dispose() {

		  }

		  @Override
		  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		  }
	}

	public PatternPageComposite(Composite parent, int style, ArrayList<Pattern> patterns) {
		super(parent, style);
		// Stored before createGUI, which reads it for the viewer input and for the first pattern
		// shown.
		this.patterns = patterns;
		createGUI();
	}
	
	private void createGUI() {
		setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		setLayout(new GridLayout(1, false));

		CLabel lblDesignPatterns = new CLabel(this, SWT.NONE);
		lblDesignPatterns.setFont(SWTResourceManager.getFont("Segoe UI", 12, SWT.BOLD));
		lblDesignPatterns.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblDesignPatterns.setText("Design Patterns");
		
		Label label = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setFont(SWTResourceManager.getFont("Segoe UI", 12, SWT.BOLD));
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Composite composite_1 = new Composite(this, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		composite_1.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		// Equal-width columns with 25 pixels between them; cells fill row by row, so the two
		// heading labels come first, then the left-hand composite and the detail composite.
		GridLayout gl_composite_1 = new GridLayout(2, true);
		gl_composite_1.horizontalSpacing = 25;
		composite_1.setLayout(gl_composite_1);
		
		Label lblSuggestedPatterns = new Label(composite_1, SWT.NONE);
		lblSuggestedPatterns.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
		lblSuggestedPatterns.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblSuggestedPatterns.setFont(SWTResourceManager.getFont("Segoe UI", 9, SWT.BOLD));
		lblSuggestedPatterns.setText("Suggested Patterns");
		
		Label lblPatternDetail = new Label(composite_1, SWT.NONE);
		lblPatternDetail.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
		lblPatternDetail.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		lblPatternDetail.setFont(SWTResourceManager.getFont("Segoe UI", 9, SWT.BOLD));
		lblPatternDetail.setText("Pattern detail");
		
		// Left column: the list, reason label, reason text and Recompute button stacked in a
		// single column.
		Composite composite_2 = new Composite(composite_1, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		composite_2.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		composite_2.setLayout(new GridLayout(1, false));
		
		final ListViewer listViewer = new ListViewer(composite_2, SWT.BORDER | SWT.V_SCROLL);
		List list = listViewer.getList();
		list.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		list.setBounds(0, 0, 88, 68);
		listViewer.setLabelProvider(new PatternLabelProvider());
		listViewer.setContentProvider(new PatternContentProvider());
		listViewer.setInput(patterns);
		
		Label lblWhyNeccessary = new Label(composite_2, SWT.NONE);
		lblWhyNeccessary.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
		lblWhyNeccessary.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblWhyNeccessary.setFont(SWTResourceManager.getFont("Segoe UI", 9, SWT.BOLD));
		lblWhyNeccessary.setText("Why neccessary?");
		
		TextViewer textViewer = new TextViewer(composite_2, SWT.BORDER);
		StyledText text = textViewer.getTextWidget();
		text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		Button btnRefresh = new Button(composite_2, SWT.FLAT);
		btnRefresh.setText("Recompute");
		
		
		// Chooses what is shown before any selection: the first pattern, or a placeholder whose
		// empty strings leave the name and reason blank.
		Pattern pattern;
		if (patterns.isEmpty()) {
			pattern = new Pattern("","","", "about://null");
		} else {
			pattern = patterns.get(0);
		}
		text.setText(pattern.getWhyNeccessary());
		// Created last in composite_1, so it takes the second cell of the second row, beside the
		// list column.
		final PatternDetailComposite patternDetailComposite = new PatternDetailComposite(composite_1, SWT.NONE, pattern);
		patternDetailComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		list.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// getSelectionIndex returns -1 when nothing is selected, and the check below skips
				// that case.
				int i = list.getSelectionIndex();
				if (i >= 0) {
					// The viewer maps the row index back to its Pattern object, so the shown label
					// is never parsed.
					Pattern pattern = (Pattern)listViewer.getElementAt(i);
					
					patternDetailComposite.updatePattern(pattern);
					// The reason text is set here rather than in the detail composite, because it
					// sits in the left column.
					text.setText(pattern.getWhyNeccessary());
				}
			}
		});
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

}
