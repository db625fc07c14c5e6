/*
 * Shows every constant of the NFR enum in a JFace list and exposes the selection as label strings.
 * The viewer's input is an EnumSet of all constants, which the content provider turns into rows
 * and the label provider names by toString. The strings that getSelection returns and that
 * addSelection matches are therefore those same toString values.
 */
package eu.BriveZa.architect.architectWizard.layoutComponents;

import eu.BriveZa.architect.architectWizard.projects.NFR;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

public class NfrListViewer extends Composite {
	private List list;
	private ListViewer listViewer;
	
	private static class NFRLabelProvider extends LabelProvider {
		  @Override
		  public Image getImage(Object element) {
		    return null;
		  }

		  @Override
		  public String getText(Object element) {
			  NFR nfr = (NFR)element;
		    return nfr.toString();
		  }

		}
	
	private static class NFRContentProvider implements IStructuredContentProvider {
		  @Override
		  public Object[] getElements(Object inputElement) {
		    // Rows follow the EnumSet's iteration order, which is the enum's declaration order.
		    return ((EnumSet<NFR>) inputElement).toArray();
		  }

		  @Override
		  public void dispose() {

		  }

		  @Override
		  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		  }
	}	
	
	public NfrListViewer(Composite parent, int style) {
		super(parent, SWT.NONE);
		setLayout(new FillLayout(SWT.HORIZONTAL));
		
		EnumSet<NFR> nfrs = EnumSet.allOf(NFR.class);

		// The caller's style goes to the inner viewer, so flags such as multi-selection apply to
		// the list, while the composite itself uses SWT.NONE.
		listViewer = new ListViewer(this, style);
		list = listViewer.getList();
		listViewer.setLabelProvider(new NFRLabelProvider());
		listViewer.setContentProvider(new NFRContentProvider());
		listViewer.setInput(nfrs);
	}
	
	public String[] getSelection() {
		return list.getSelection();
	}
	
	public void addSelection(EnumSet<NFR> nfrs) {
		// Merges the current selection with the given constants by label; the set drops
		// duplicates, and an empty argument leaves the selection as it was.
		HashSet<String> selection = new HashSet<>(Arrays.asList(list.getSelection()));
		for (NFR nfr : nfrs) {
			selection.add(nfr.toString());
		}
		// Items are selected by matching text, which finds the right rows because each row's text
		// is the constant's toString.
		list.setSelection(selection.toArray(new String[selection.size()]));
	}

	@Override
	protected void checkSubclass() {
	}
	
	public void addSelectionListener(SelectionAdapter a) {
		list.addSelectionListener(a);
	}
}
