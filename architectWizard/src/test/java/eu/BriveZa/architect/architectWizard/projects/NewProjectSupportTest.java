/*
 * Calls the package-private createContent directly, so no Eclipse workspace is involved, and
 * switches the repository mode by flipping flags on one NewRepository taken from a fresh
 * NewProjectPage. JUnit creates a new instance per test, so flags set in one test never reach
 * another. The clone test builds its remote as a local bare repository, keeping it off the
 * network.
 */
package eu.BriveZa.architect.architectWizard.projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.BriveZa.architect.architectWizard.wizardpages.NewProjectPage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.errors.GitAPIException;
import org.eclipse.jgit.errors.RepositoryNotFoundException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** The three repository modes of the wizard, against local repositories. */
class NewProjectSupportTest {

	@TempDir
	Path tmp;

	private final ArchitectProject project = new ArchitectProject();
	/**
	 * Its defaults select the new-repository mode, which the first test relies on by setting no
	 * flag.
	 */
	private final NewProjectPage.NewRepository repo = new NewProjectPage("p", project).getRepository();

	@Test
	void createLocalInitsARepositoryAndWritesTheModel() throws Exception {
		project.addMicroservices(2);
		// Moves the second microservice up by one, so the list is Microservice 1, Microservice 0;
		// the JSON check proves the file follows list order.
		project.changeIndex(1, -1);
		File folder = tmp.resolve("shop").toFile();
		NewProjectSupport.createContent(folder, repo, project);

		assertTrue(new File(folder, ".git").isDirectory());
		List<String> names = new ArrayList<String>();
		for (JsonElement m : JsonParser.parseString(Files.readString(folder.toPath().resolve("app-descriptor.json")))
				.getAsJsonObject().getAsJsonArray("microservices"))
			names.add(m.getAsJsonObject().get("ms_name").getAsString());
		assertEquals(List.of("Microservice 1", "Microservice 0"), names);
	}

	@Test
	void openLocalNeedsAnExistingRepository() throws Exception {
		File folder = tmp.resolve("existing").toFile();
		Git.init().setDirectory(folder).call().close();
		// With newRepo off and the local flag left as it is, createContent opens the existing
		// repository instead of creating one.
		repo.setNewRepo(false);
		NewProjectSupport.createContent(folder, repo, project);
		assertTrue(new File(folder, "app-descriptor.json").isFile());

		File empty = Files.createDirectory(tmp.resolve("empty")).toFile();
		// An empty folder holds no repository, so Git.open throws.
		assertThrows(RepositoryNotFoundException.class, () -> NewProjectSupport.createContent(empty, repo, project));
	}

	@Test
	void cloneRemoteCopiesTheRepository() throws Exception {
		File source = tmp.resolve("source").toFile();
		try (Git git = Git.init().setDirectory(source).call()) {
			Files.writeString(source.toPath().resolve("README"), "orders");
			git.add().addFilepattern("README").call();
			git.commit().setMessage("first").call();
		}
		File remote = tmp.resolve("remote.git").toFile();
		Git.cloneRepository().setBare(true).setURI(source.toURI().toString()).setDirectory(remote).call().close();
		repo.setNewRepo(false);
		repo.setLocalRepo(false);
		repo.setURI(remote.toURI().toString());

		File folder = tmp.resolve("clone").toFile();
		NewProjectSupport.createContent(folder, repo, project);
		assertEquals("orders", Files.readString(folder.toPath().resolve("README")));

		// Pointing at a path with no repository makes the clone itself fail, surfacing a
		// GitAPIException.
		repo.setURI(tmp.resolve("missing.git").toUri().toString());
		assertThrows(GitAPIException.class,
				() -> NewProjectSupport.createContent(tmp.resolve("failed").toFile(), repo, project));
	}
}
