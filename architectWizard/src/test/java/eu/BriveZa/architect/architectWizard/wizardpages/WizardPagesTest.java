/*
 * Builds each page or wizard on a fresh Shell, then drives it by finding widgets by type or button
 * text and firing their listeners, checking both the widget state and the ArchitectProject the
 * page edits. Programmatic setSelection and setText replace user input; since setSelection sends
 * no event, a selection is followed by an explicit Selection notification where a handler must
 * run. Tests that build ProjectPageComposite, directly or through MicroservicePage, run inside
 * Realm.runWithDefault with the display's realm.
 */
package eu.BriveZa.architect.architectWizard.wizardpages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.BriveZa.architect.architectWizard.layoutComponents.MicroserviceComposite;
import eu.BriveZa.architect.architectWizard.layoutComponents.MicroserviceListComposite;
import eu.BriveZa.architect.architectWizard.layoutComponents.NfrListViewer;
import eu.BriveZa.architect.architectWizard.layoutComponents.ProjectPageComposite;
import eu.BriveZa.architect.architectWizard.projects.ArchitectProject;
import eu.BriveZa.architect.architectWizard.projects.Microservice;
import eu.BriveZa.architect.architectWizard.projects.NFR;
import eu.BriveZa.architect.architectWizard.wizards.AddMscvWizard;
import eu.BriveZa.architect.architectWizard.wizards.NewProjectWizard;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The wizard's pages, driven through their widgets as a user would (run under Xvfb). */
public class WizardPagesTest {

	private Display display;
	private Shell shell;
	/**
	 * A new instance, and so an empty project, for each test method.
	 */
	private final ArchitectProject project = new ArchitectProject();

	@BeforeEach
	void open() {
		display = Display.getDefault();
		shell = new Shell(display);
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	/**
	 * Depth-first in getChildren order with the root checked first, so get(0) is the first match
	 * in that walk; public static because DesignPatternsViewTest imports it.
	 */
	public static <T> List<T> find(Control root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof Composite)
			for (Control child : ((Composite) root).getChildren())
				found.addAll(find(child, type));
		return found;
	}

	static Button button(Control root, String text) {
		// Takes the first button whose text equals the label exactly; Optional.get throws
		// NoSuchElementException when none matches.
		return find(root, Button.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
	}

	static void click(Control root, String text) {
		// Fires a Selection event with an empty Event, running the button's handler without real
		// input.
		button(root, text).notifyListeners(SWT.Selection, new Event());
	}

	private List<String> names() {
		return project.getMicroservices().stream().map(Microservice::getName).toList();
	}

	@Test
	void configPageAddsReordersAndRemovesMicroservices() {
		ConfigPage page = new ConfigPage(project);
		page.createControl(shell);
		assertFalse(page.isPageComplete());

		// The spinner sets how many are added: three, named Microservice 0 to 2.
		find(shell, Spinner.class).get(0).setSelection(3);
		click(shell, "Add");
		assertTrue(page.isPageComplete());
		org.eclipse.swt.widgets.List list = find(shell, org.eclipse.swt.widgets.List.class).get(0);
		// Up on index 2 gives 0, 2, 1; Down on index 0 then gives 2, 0, 1. No Selection event is
		// sent here, so the buttons read the list's selection themselves.
		list.setSelection(2);
		click(shell, "Up");
		list.setSelection(0);
		click(shell, "Down");
		assertEquals(List.of("Microservice 2", "Microservice 0", "Microservice 1"), names());
		assertEquals(List.of("Microservice 2", "Microservice 0", "Microservice 1"), List.of(list.getItems()));
		assertEquals(List.of(0, 1, 2), project.getMicroservices().stream().map(Microservice::getDeployment_order).toList());
		assertEquals(project.getMicroservices().get(0).getID(), project.getDeploymentOrder().get(0));

		// Removing index 0 three times empties the project, making the page incomplete again.
		for (int i = 0; i < 3; i++) {
			list.setSelection(0);
			click(shell, "Remove");
		}
		assertFalse(page.isPageComplete());
	}

	@Test
	void configPageButtonsFollowTheSelectionAfterUpAndRemove() {
		ConfigPage page = new ConfigPage(project);
		page.createControl(shell);
		// Each Add with the spinner untouched adds one: Microservice 0 and 1.
		click(shell, "Add");
		click(shell, "Add");
		org.eclipse.swt.widgets.List list = find(shell, org.eclipse.swt.widgets.List.class).get(0);
		list.setSelection(1);
		// This notification lets the buttons enable for index 1; the asserts after Up and Remove
		// show those actions update the buttons without one.
		list.notifyListeners(SWT.Selection, new Event());
		// Up gives Microservice 1, Microservice 0 with the selection moved to index 0, so Up
		// disables and Down stays enabled.
		click(shell, "Up");
		assertFalse(button(shell, "Up").isEnabled());
		assertTrue(button(shell, "Down").isEnabled());

		// Removes the selected Microservice 1; with no selection left, Remove disables.
		click(shell, "Remove");
		assertEquals(List.of("Microservice 0"), names());
		assertFalse(button(shell, "Remove").isEnabled());
	}

	@Test
	void newProjectWizardFinishesNothingWithoutMicroservices() {
		NewProjectWizard wizard = new NewProjectWizard();
		// addPages without a dialog is enough for performFinish, which returns false for an empty
		// project.
		wizard.addPages();
		assertFalse(wizard.performFinish());
	}

	@Test
	void microservicePageShowsACardPerMicroserviceAndNameEditsReachTheOrder() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			MicroservicePage page = new MicroservicePage(project);
			page.createControl(shell);
			project.addMicroservices(2);
			// Microservices added after createControl appear only once setMicroservices rebuilds
			// the overview.
			page.setMicroservices();
			List<MicroserviceComposite> cards = find(shell, MicroserviceComposite.class);
			assertEquals(2, cards.size());

			// The first Text of a card is its name field; the modify event renames the model and,
			// through the content change listeners, the entry in the order list.
			find(cards.get(1), Text.class).get(0).setText("Orders");
			assertEquals(List.of("Microservice 0", "Orders"), names());
			MicroserviceListComposite order = find(shell, MicroserviceListComposite.class).get(0);
			assertEquals("Orders", find(order, org.eclipse.swt.widgets.List.class).get(0).getItem(1));
		});
	}

	@Test
	void projectPageWritesNameDescriptionAndNfrsIntoTheProject() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			ProjectPageComposite composite = new ProjectPageComposite(shell, project);
			find(composite, Text.class).get(0).setText("shop");
			find(composite, StyledText.class).get(0).setText("An online shop");
			org.eclipse.swt.widgets.List nfrs = find(find(composite, NfrListViewer.class).get(0),
					org.eclipse.swt.widgets.List.class).get(0);
			// Selects by item text; the Selection event makes the viewer write the chosen NFRs
			// into the project.
			nfrs.setSelection(new String[] { "Cost", "Location" });
			nfrs.notifyListeners(SWT.Selection, new Event());

			assertEquals("shop", project.getName());
			assertEquals("An online shop", project.getDescription());
			assertEquals(EnumSet.of(NFR.COST, NFR.LOCATION), project.getProjectNfrs());
		});
	}

	@Test
	void addMscvWizardHandsBackTheTypedUri() {
		AddMscvWizard wizard = new AddMscvWizard("https://example.org/old.git");
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// create builds the pages and their controls without opening the dialog, so the test does
		// not block.
		dialog.create();
		Text uri = find((Control) wizard.getPages()[0].getControl(), Text.class).get(0);
		assertEquals("https://example.org/old.git", uri.getText());

		// An empty URI makes the page, and so the wizard, unable to finish.
		uri.setText("");
		assertFalse(wizard.canFinish());
		uri.setText("https://example.org/orders.git");
		assertTrue(wizard.performFinish());
		assertEquals("https://example.org/orders.git", wizard.getUri());
		dialog.close();
	}
}
