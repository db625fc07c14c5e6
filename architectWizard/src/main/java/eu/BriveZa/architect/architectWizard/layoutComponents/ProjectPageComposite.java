/*
 * Builds the SWT overview page for one ArchitectProject: a left column with the project name, NFR
 * selection, description and deployment-order list, and a scrolled right column with one
 * MicroserviceComposite per microservice. setContent creates every widget, wires the listeners
 * between the two columns and binds name and description to the project. refreshContent swaps in a
 * new project and runs setContent again, which first disposes the old children. Edits inside a
 * right-column composite refresh the left list, and changes reported by the left list rebuild the
 * right column from the project's microservice list. The project may be null; the listeners and
 * addMicroservices then skip writing or adding anything.
 */
package eu.BriveZa.architect.architectWizard.layoutComponents;

import eu.BriveZa.architect.architectWizard.projects.ArchitectProject;
import eu.BriveZa.architect.architectWizard.projects.Microservice;
import eu.BriveZa.architect.architectWizard.projects.NFR;

import java.util.EnumSet;
import java.util.LinkedList;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.typed.PojoProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class ProjectPageComposite extends Composite {
	private DataBindingContext m_bindingContext;
	/**
	 * Read and written by every listener created in setContent, so replacing it through
	 * refreshContent affects only widgets built afterwards.
	 */
	private ArchitectProject project;
	private Text txtProjectname;
	private Color background;
	private Composite pp = this;
	/**
	 * Kept as a field so each MicroserviceComposite listener made in addMicroserviceComposite can
	 * refresh the deployment-order list.
	 */
	private MicroserviceListComposite microserviceListComposite;
	/**
	 * Held so initDataBindings can bind the description widget, which is created deep inside
	 * setContent.
	 */
	private StyledText styledText;

	public ProjectPageComposite(Composite parent, ArchitectProject project) {
		super(parent, SWT.NONE);
		this.project = project;
		this.background = SWTResourceManager.getColor(SWT.COLOR_WHITE);
		this.setBackground(background);

		this.setContent();
		this.requestLayout();
	}

	/**
	 * Disposes whatever children exist first so the page can be rebuilt in place for a new
	 * project; on the first call from the constructor there are none.
	 */
	private void setContent() {
		Control[] children = this.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}

		this.setLayout(new GridLayout(1, true));

		CLabel lblOverview = new CLabel(this, SWT.NONE);
		lblOverview.setFont(SWTResourceManager.getFont("Segoe UI", 12, SWT.BOLD));
		lblOverview.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblOverview.setText("Overview");

		Label label = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Composite container = new Composite(this, SWT.NONE);
		container.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, true, 1, 1));
		container.setBackground(background);
		// Two equal columns filled row by row in creation order: the two header labels form the
		// first row, then the left composite and the scrolled composite form the second, so
		// reordering these creations moves them between cells.
		GridLayout gl_container = new GridLayout(2, true);
		gl_container.horizontalSpacing = 25;
		container.setLayout(gl_container);

		CLabel lblProject = new CLabel(container, SWT.NONE);
		lblProject.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		lblProject.setFont(SWTResourceManager.getFont("Segoe UI", 9, SWT.BOLD));
		lblProject.setBottomMargin(0);
		lblProject.setTopMargin(0);
		lblProject.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		lblProject.setText("Project");

		CLabel lblMicroservices = new CLabel(container, SWT.NONE);
		lblMicroservices.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		lblMicroservices.setTopMargin(0);
		lblMicroservices.setFont(SWTResourceManager.getFont("Segoe UI", 9, SWT.BOLD));
		lblMicroservices.setBottomMargin(0);
		lblMicroservices.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		lblMicroservices.setText("Microservices");

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		composite.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		composite.setLayout(new GridLayout(1, false));

		Composite projectInfo = new Composite(composite, SWT.NONE);
		projectInfo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		projectInfo.setSize(202, 130);
		projectInfo.setBackground(background);
		// Label/field pairs: each label takes the left cell and its widget the right, so the
		// creation order below must alternate label and input.
		projectInfo.setLayout(new GridLayout(2, false));

		Label lblProjectname = new Label(projectInfo, SWT.NONE);
		lblProjectname.setBackground(background);
		lblProjectname.setSize(67, 15);
		lblProjectname.setText("Projectname:");

		txtProjectname = new Text(projectInfo, SWT.BORDER);
		txtProjectname.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		txtProjectname.setSize(74, 21);

		Label lblProjectNfrs = new Label(projectInfo, SWT.NONE);
		lblProjectNfrs.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblProjectNfrs.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		lblProjectNfrs.setText("Project NFRs:");

		NfrListViewer nfrListViewer = new NfrListViewer(projectInfo, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
		nfrListViewer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		nfrListViewer.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));

		CLabel lblDescription = new CLabel(projectInfo, SWT.NONE);
		lblDescription.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblDescription.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		lblDescription.setText("Description");

		// The StyledText inside the TextViewer is what gets the layout data and the binding; the
		// minimum height of 80 keeps the description box from collapsing when the column is short.
		TextViewer textViewer = new TextViewer(projectInfo, SWT.BORDER | SWT.WRAP);
		styledText = textViewer.getTextWidget();
		GridData gd_styledText = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		gd_styledText.minimumHeight = 80;
		styledText.setLayoutData(gd_styledText);

		CLabel lblDeploymentOrder = new CLabel(composite, SWT.NONE);
		lblDeploymentOrder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		lblDeploymentOrder.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		lblDeploymentOrder.setFont(SWTResourceManager.getFont("Segoe UI", 9, SWT.BOLD));
		lblDeploymentOrder.setBottomMargin(0);
		lblDeploymentOrder.setTopMargin(0);
		lblDeploymentOrder.setText("Deployment Order");

		microserviceListComposite = new MicroserviceListComposite(composite, SWT.NONE, project, false,
				SWTResourceManager.getColor(SWT.COLOR_WHITE));
		microserviceListComposite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true, 1, 1));

		// Writes the field text into the project name on key presses, guarded for a null project;
		// initDataBindings also binds the same field to the name property.
		txtProjectname.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (project != null) {
					project.setName(txtProjectname.getText());
				}
			}
		});

		// Right column: mcontainer holds the microservice composites, and the scrolled composite
		// shows it with a vertical scrollbar only.
		final ScrolledComposite scrolledComposite = new ScrolledComposite(container, SWT.V_SCROLL);
		scrolledComposite.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		final Composite mcontainer = new Composite(scrolledComposite, SWT.NONE);
		mcontainer.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));

		mcontainer.setLayout(new GridLayout(1, false));
		addMicroservices(mcontainer);
		mcontainer.requestLayout();

		scrolledComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, true, 1, 1));
		scrolledComposite.setContent(mcontainer);
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setExpandHorizontal(true);
		// Minimum size is computed from half the client area width
		int width = scrolledComposite.getClientArea().width / 2;
		// Before the first layout the scrolled composite is still zero wide, so this first value
		// is provisional and the resize listener recomputes it. SWT.DEFAULT as
		// the height hint lets the height follow from the width.
		scrolledComposite.setMinSize(mcontainer.computeSize(width, SWT.DEFAULT));

		// Recomputed on every resize so the content wraps to the new width; for example a client
		// area 600 pixels wide gives a content width of 300 and a height computed for that width.
		scrolledComposite.addListener(SWT.Resize, event -> {
			int w = scrolledComposite.getClientArea().width / 2;
			scrolledComposite.setMinSize(mcontainer.computeSize(w, SWT.DEFAULT));
		});

		// Preselects the NFRs the project already has; a null project or an empty set leaves the
		// viewer unselected.
		if (project != null && project.getProjectNfrs().size() != 0) {
			nfrListViewer.addSelection(project.getProjectNfrs());
		}

		// Each selection event builds a fresh EnumSet from all currently selected strings and
		// replaces the project's set, so deselected entries drop out; a string that NFR.fromString
		// cannot match is printed and skipped rather than aborting the update.
		nfrListViewer.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (project == null) {
					return;
				}
				EnumSet<NFR> projectNfrs = EnumSet.noneOf(NFR.class);
				for (String s : nfrListViewer.getSelection()) {
					try {
						projectNfrs.add(NFR.fromString(s));
					} catch (IllegalArgumentException e1) {
						e1.printStackTrace();
					}
				}

				project.setProjectNfrs(projectNfrs);
				mcontainer.requestLayout();
			}
		});

		// When the deployment-order list reports a change, the right column is rebuilt from the
		// project, since its microservices may have been added, removed or reordered, and the
		// scroll minimum size is recomputed because the content height may differ.
		microserviceListComposite.addContentChangeListener(new ContentChangeListener() {

			@Override
			public void contentChanged() {
				refreshMicroservices(mcontainer);
				mcontainer.requestLayout();
				int width = scrolledComposite.getClientArea().width / 2;
				scrolledComposite.setMinSize(mcontainer.computeSize(width, SWT.DEFAULT));
			}
		});

		// Must run after txtProjectname and styledText exist, because the bindings observe those
		// widgets.
		m_bindingContext = initDataBindings();
		scrolledComposite.requestLayout();
		this.requestLayout();
	}

	/**
	 * Rebuilds the whole page for another project; the listeners read the field, so they act on
	 * the new project from now on.
	 */
	public void refreshContent(ArchitectProject project) {
		this.project = project;
		this.setContent();
	}

	/**
	 * Replaces the container's children with fresh composites for the current project; it does not
	 * lay out or resize the scrolled area, which the caller in setContent does afterwards.
	 */
	public void refreshMicroservices(Composite microserviceContainer) {
		Control[] children = microserviceContainer.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}

		addMicroservices(microserviceContainer);
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	/**
	 * Each composite reports its edits back by refreshing the deployment-order list, the reverse
	 * direction of the listener registered on microserviceListComposite in setContent.
	 */
	private void addMicroserviceComposite(Composite container, Microservice microservice) {
		MicroserviceComposite msvContainer = new MicroserviceComposite(container, microservice, this.background);
		msvContainer.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		msvContainer.addContentChangeListener(new ContentChangeListener() {

			@Override
			public void contentChanged() {
				microserviceListComposite.refresh();
			}
		});
	}

	/**
	 * Adds one composite per microservice in list order; a null project or an empty list adds
	 * nothing.
	 */
	private void addMicroservices(Composite container) {
		if (project == null) {
			return;
		}
		LinkedList<Microservice> microservices = project.getMicroservices();
		if (microservices.size() > 0) {
			for (Microservice m : microservices) {
				this.addMicroserviceComposite(container, m);
			}
		}
	}

	/***********************************
	 *****************
	 * Databindings *
	 *****************
	 ***************************************/
	protected DataBindingContext initDataBindings() {
		// Binds the name field on Modify and FocusOut and the description on Modify to the
		// project's name and description properties with default strategies, so the widgets
		// receive the project values when bound and edits flow back into the project; plain Pojo
		// observables do not notice later changes made directly on the project.
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue observeTextTxtProjectnameObserveWidget = WidgetProperties.text(new int[] { SWT.Modify, SWT.FocusOut })
				.observe(txtProjectname);
		IObservableValue nameProjectObserveValue = PojoProperties.value("name").observe(project);
		bindingContext.bindValue(observeTextTxtProjectnameObserveWidget, nameProjectObserveValue, null, null);
		IObservableValue observeTextStyledTextObserveWidget = WidgetProperties.text(SWT.Modify).observe(styledText);
		IObservableValue descriptionProjectObserveValue = PojoProperties.value("description").observe(project);
		bindingContext.bindValue(observeTextStyledTextObserveWidget, descriptionProjectObserveValue, null, null);
		return bindingContext;
	}
}
