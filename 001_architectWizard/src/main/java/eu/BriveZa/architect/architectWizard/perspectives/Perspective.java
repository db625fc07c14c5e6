package eu.BriveZa.architect.architectWizard.perspectives;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * This class is meant to organise the layout of the views
 * contained in the perspective.
 */
public class Perspective implements IPerspectiveFactory{

	/**
	 * @see IPerspectiveFactory#createInitialLayout(IPageLayout)
	 */
	@Override
	public void createInitialLayout(IPageLayout layout) {
	}
}
