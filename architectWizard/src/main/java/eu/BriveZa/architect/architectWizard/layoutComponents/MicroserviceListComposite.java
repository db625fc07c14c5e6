/*
 * Builds an editor for the microservice list of an ArchitectProject. It has a list viewer with
 * Up/Down buttons beside it, and below them a row with a count spinner and an Add button next to a
 * Remove button. Each button handler first changes the project, then refreshes the viewer so it
 * re-reads the project's microservices, then tells the registered listeners. Content-change
 * listeners hear of every add, remove and move. After each add or remove, page-complete listeners
 * receive whether the project holds at least one microservice. The list's selection listener
 * enables Up, Down and Remove only when the current selection allows them.
 */
package eu.BriveZa.architect.architectWizard.layoutComponents;

import eu.BriveZa.architect.architectWizard.projects.ArchitectProject;
import eu.BriveZa.architect.architectWizard.projects.Microservice;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class MicroserviceListComposite extends Composite {
	/**
	 * Shared by the content provider, as viewer input, and by every button handler; the viewer
	 * shows what this project held at the last refresh.
	 */
	private ArchitectProject project;
	private ListViewer listViewerMscvs;
	
	/**
	 * Both lists are filled through the add methods and called in registration order; they are
	 * created first in the constructor, before any widget that could fire a handler.
	 */
	private List<PageCompleteListener> pageCompleteListeners;
	private List<ContentChangeListener> contentChangeListeners;
	
	/**
	 * Labels each row with the microservice's name and shows no icon.
	 */
	private static class MicroserviceLabelProvider extends LabelProvider {
		  @Override
		  public Image getImage(Object element) {
		    return null;
		  }

		  @Override
		  public String getText(Object element) {
			  Microservice ms = (Microservice)element;
		    return ms.getName();
		  }

		}
	
	/**
	 * Builds a new array from the project's microservices each time the viewer asks, so the rows
	 * follow the project only after a refresh.
	 */
	private static class MicroserviceContentProvider implements IStructuredContentProvider {
		  @Override
		  public Object[] getElements(Object inputElement) {
		    return ((ArchitectProject) inputElement).getMicroservices().toArray();
		  }

		  @Override
		  public void dispose() {

		  }

		  @Override
		  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		  }
	}	
	
	public MicroserviceListComposite(Composite parent, int style, ArchitectProject project, Boolean showListLabel, Color background) {
		super(parent, SWT.NONE);
		pageCompleteListeners = new ArrayList<PageCompleteListener>();
		contentChangeListeners = new ArrayList<ContentChangeListener>();
		this.project = project;
		setBackground(background);
		
		// Two columns, filled in creation order: row one holds the list area and the Up/Down
		// column, row two the add row and the Remove button.
		this.setLayout(new GridLayout(2, false));
		
		Composite composite = new Composite(this, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		composite.setLayout(new GridLayout(2, false));
		composite.setBackground(background);
		
		if (showListLabel) {
			final Label lblListMscv = new Label(composite, SWT.NONE);
			lblListMscv.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
			lblListMscv.setText("List of Microservices:");
			lblListMscv.setBackground(background);
		}
		
		listViewerMscvs = new ListViewer(composite, SWT.BORDER | SWT.V_SCROLL);
		final org.eclipse.swt.widgets.List listMscvs = listViewerMscvs.getList();
		listMscvs.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		listViewerMscvs.setLabelProvider(new MicroserviceLabelProvider());
		listViewerMscvs.setContentProvider(new MicroserviceContentProvider());
		// The project itself is the input; the content provider casts it back to ArchitectProject.
		listViewerMscvs.setInput(project);
		
		Composite compositeMscvUpDown = new Composite(this, SWT.NONE);
		compositeMscvUpDown.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		FillLayout fl_compositeMscvUpDown = new FillLayout(SWT.VERTICAL);
		fl_compositeMscvUpDown.marginHeight = 5;
		fl_compositeMscvUpDown.spacing = 5;
		compositeMscvUpDown.setLayout(fl_compositeMscvUpDown);
		compositeMscvUpDown.setBackground(background);
		
		final Button btnUp = new Button(compositeMscvUpDown, SWT.NONE);
		btnUp.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The selection listener enables Up only when exactly one item is selected and it
				// is not at index 0, so the index passed here is at least 1.
				project.changeIndex(listMscvs.getSelectionIndex(), -1);
				listViewerMscvs.refresh();
				// The refresh fires no selection event, so the buttons are set again for the moved item.
				listMscvs.notifyListeners(SWT.Selection, new Event());
				// A move keeps the count unchanged, so only content change is reported and page
				// completeness is not sent again.
				setContentChanged();
			}
		});
		btnUp.setEnabled(false);
		btnUp.setText("Up");
		
		final Button btnDown = new Button(compositeMscvUpDown, SWT.NONE);
		btnDown.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				project.changeIndex(listMscvs.getSelectionIndex(), 1);
				listViewerMscvs.refresh();
				listMscvs.notifyListeners(SWT.Selection, new Event());
				setContentChanged();
			}
		});
		btnDown.setEnabled(false);
		btnDown.setText("Down");
		
		Composite composite_1 = new Composite(this, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		composite_1.setLayout(new GridLayout(2, false));
		composite_1.setBackground(background);
		
		Label lblAddMicroservices = new Label(composite_1, SWT.NONE);
		lblAddMicroservices.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblAddMicroservices.setText("Add Microservices:");
		lblAddMicroservices.setBackground(background);
		
		Composite compositeMscvAdd = new Composite(composite_1, SWT.NONE);
		FillLayout fl_compositeMscvAdd = new FillLayout(SWT.HORIZONTAL);
		fl_compositeMscvAdd.spacing = 15;
		compositeMscvAdd.setLayout(fl_compositeMscvAdd);	
		compositeMscvAdd.setBackground(background);
		
		final Spinner spinner = new Spinner(compositeMscvAdd, SWT.BORDER);
		// A minimum of 1 means each click of Add passes at least 1 to the project.
		spinner.setMinimum(1);
		spinner.setSelection(1);
		
		Button btnAddMscv = new Button(compositeMscvAdd, SWT.NONE);
		btnAddMscv.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The spinner's value is the number to add; for example, 3 passes 3 to
				// addMicroservices in one click.
				project.addMicroservices(spinner.getSelection());
				listViewerMscvs.refresh();
				setContentChanged();
				// The page counts as complete when the project holds one or more microservices
				// after the add.
				setPageComplete(project.getMicroservices().size() > 0);
			}
		});
		btnAddMscv.setText("Add");
		
		Button btnRemoveMsvc = new Button(this, SWT.NONE);
		btnRemoveMsvc.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Uses only the first selected index, even when several items are selected.
				project.removeMicroservice(listMscvs.getSelectionIndex());
				listViewerMscvs.refresh();
				// The removed item leaves no selection, and the buttons are disabled again.
				listMscvs.notifyListeners(SWT.Selection, new Event());
				setContentChanged();
				// Removing the last microservice sends false, so listeners can mark the page
				// incomplete.
				setPageComplete(project.getMicroservices().size() > 0);
			}
		});
		btnRemoveMsvc.setEnabled(false);
		btnRemoveMsvc.setText("Remove");
		
		
		// Sets all three buttons from the current selection; the move and remove handlers also
		// reach this code through notifyListeners.
		listMscvs.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (listMscvs.getSelectionCount() == 1) {
					// Up/Down only make sense when the item can actually move in that direction
					btnUp.setEnabled(listMscvs.getSelectionIndex() != 0);
					// Example with three items: index 0 gives Up off and Down on, index 1 gives
					// both on, and index 2 gives Up on and Down off.
					btnDown.setEnabled(listMscvs.getSelectionIndex() != listMscvs.getItemCount() - 1);
					btnRemoveMsvc.setEnabled(true);
				} else if (listMscvs.getSelectionCount() > 0) {
					btnRemoveMsvc.setEnabled(true);
					btnUp.setEnabled(false);
					btnDown.setEnabled(false);
				} else {
					btnRemoveMsvc.setEnabled(false);
					btnUp.setEnabled(false);
					btnDown.setEnabled(false);
				}
			}
		});
	}
	
	/**
	 * Lets callers that change the project elsewhere make the viewer re-read it.
	 */
	public void refresh() {
		listViewerMscvs.refresh();
	}

	@Override
	protected void checkSubclass() {
	}
	
	public void addContentChangeListener(ContentChangeListener contentChangedListener) {
		contentChangeListeners.add(contentChangedListener);
	}
	
	public void addPageCompleteListener(PageCompleteListener pageCompleteListener) {
		pageCompleteListeners.add(pageCompleteListener);
	}
	
	/**
	 * Calls each content-change listener in the order it was added.
	 */
	public void setContentChanged() {
		for (ContentChangeListener ccl : contentChangeListeners) {
			ccl.contentChanged();
		}
	}
	
	/**
	 * Passes the same value to every page-complete listener; nothing is stored here.
	 */
	public void setPageComplete(Boolean complete) {
		for (PageCompleteListener pcl : pageCompleteListeners) {
			pcl.pageCompleted(complete);
		}
	}
}
