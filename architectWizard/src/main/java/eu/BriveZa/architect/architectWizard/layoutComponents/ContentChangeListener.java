package eu.BriveZa.architect.architectWizard.layoutComponents;

/**
 * Told that the content it shows has changed and needs to be shown again.
 */
public interface ContentChangeListener {
	void contentChanged();
}
