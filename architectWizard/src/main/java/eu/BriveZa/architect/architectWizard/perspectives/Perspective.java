package eu.BriveZa.architect.architectWizard.perspectives;

import eu.BriveZa.architect.architectWizard.views.DesignPatternsView;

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
		String editorArea = layout.getEditorArea();
		layout.addView(IPageLayout.ID_PROJECT_EXPLORER, IPageLayout.LEFT, 0.2f, editorArea);
		layout.addView(DesignPatternsView.ID, IPageLayout.RIGHT, 0.4f, editorArea);
	}
}
