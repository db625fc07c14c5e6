package eu.BriveZa.architect.architectWizard.projects;

import eu.BriveZa.architect.architectWizard.wizardpages.NewProjectPage;
import eu.BriveZa.architect.architectWizard.wizards.NewProjectWizard;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.equinox.security.storage.EncodingUtils;
import org.eclipse.equinox.security.storage.ISecurePreferences;
import org.eclipse.equinox.security.storage.SecurePreferencesFactory;
import org.eclipse.equinox.security.storage.StorageException;
import org.eclipse.jgit.api.CloneCommand;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.errors.GitAPIException;
import org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider;

import com.google.gson.GsonBuilder;

/**
 * Creates a DECIDE project in the workspace: its git repository, as the wizard's repository mode
 * says, and its project model in app-descriptor.json.
 */
public class NewProjectSupport {

	private static final String PLUGIN_ID = "eu.BriveZa.architect.architectWizard";

	/**
	 * Creates and opens the project at the location, or at the default one when it is null. Every
	 * failure is given back as a CoreException with the cause's message.
	 */
	public static void createProject(String name, URI location, IProgressMonitor monitor,
			NewProjectPage.NewRepository repo, NewProjectWizard wizard) throws CoreException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		File folder = location != null ? new File(location) : root.getLocation().append(name).toFile();
		try {
			createContent(folder, repo, wizard.getProject());
		} catch (GitAPIException | IOException | StorageException e) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
		}
		IProject project = root.getProject(name);
		IProjectDescription description = workspace.newProjectDescription(name);
		description.setLocationURI(location);
		project.create(description, monitor);
		project.open(monitor);
	}

	/**
	 * Creates, opens or clones the repository in the folder and writes the project model there.
	 */
	static void createContent(File folder, NewProjectPage.NewRepository repo, ArchitectProject project)
			throws GitAPIException, IOException, StorageException {
		if (repo.isNewRepo()) {
			Git.init().setDirectory(folder).call().close();
		} else if (repo.isLocalRepo()) {
			Git.open(folder).close();
		} else {
			CloneCommand clone = Git.cloneRepository().setURI(repo.getURI()).setDirectory(folder);
			if (repo.getUser() != null && !repo.getUser().isEmpty()) {
				clone.setCredentialsProvider(new UsernamePasswordCredentialsProvider(repo.getUser(),
						repo.getPassword() != null ? repo.getPassword() : ""));
			}
			clone.call().close();
			if (repo.isSecureStorage()) {
				ISecurePreferences node = SecurePreferencesFactory.getDefault()
						.node(EncodingUtils.encodeSlashes(repo.getURI()));
				node.put("user", repo.getUser(), false);
				node.put("password", repo.getPassword(), true);
				node.flush();
			}
		}
		Files.writeString(new File(folder, "app-descriptor.json").toPath(),
				new GsonBuilder().setPrettyPrinting().create().toJson(project));
	}
}
