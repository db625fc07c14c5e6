/*
 * Runs the perspective's layout code against a reflective IPageLayout proxy that records, for each
 * addView placed against the editor area, the view id and its relationship constant, then checks
 * the view is declared in the plugin manifest.
 */
package eu.BriveZa.architect.architectWizard.perspectives;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.BriveZa.architect.architectWizard.views.DesignPatternsView;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.IPageLayout;
import org.junit.jupiter.api.Test;

/** The DECIDE perspective's layout, recorded by a proxy page layout. */
class PerspectiveTest {

	@Test
	void projectExplorerGoesLeftAndDesignPatternsRightOfTheEditorArea() throws Exception {
		Map<Object, Object> relationships = new HashMap<>();
		IPageLayout layout = (IPageLayout) Proxy.newProxyInstance(IPageLayout.class.getClassLoader(),
				new Class<?>[] { IPageLayout.class }, (proxy, method, args) -> {
					// args[0] is the view id, args[1] the relationship and args[3] the reference
					// part id; views placed against other parts are not recorded.
					if (method.getName().equals("addView") && args[3].equals(IPageLayout.ID_EDITOR_AREA))
						relationships.put(args[0], args[1]);
					return method.getName().equals("getEditorArea") ? IPageLayout.ID_EDITOR_AREA : null;
				});

		new Perspective().createInitialLayout(layout);

		assertEquals(Map.of(IPageLayout.ID_PROJECT_EXPLORER, IPageLayout.LEFT, DesignPatternsView.ID, IPageLayout.RIGHT),
				relationships);
		// plugin.xml is read relative to the working directory, so the test must run from the
		// plugin's project folder.
		assertTrue(Files.readString(Path.of("plugin.xml")).contains("id=\"" + DesignPatternsView.ID + "\""));
	}
}
