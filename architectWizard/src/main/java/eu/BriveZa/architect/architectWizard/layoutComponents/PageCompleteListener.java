/*
 * Callback that receives whether a wizard page is complete.
 */
package eu.BriveZa.architect.architectWizard.layoutComponents;

public interface PageCompleteListener {
	void pageCompleted(Boolean completed);
}
