/*
 * Describes one microservice of an ArchitectProject: its name, UUID, NFRs, language, type,
 * category, repository, dependency strings and deployment index. Every constructor chains into the
 * three-argument one, which sets the name and id, copies the NFR set and marks the service
 * stateless. The deployment index is written by ArchitectProject whenever its microservice list
 * changes.
 */
package eu.BriveZa.architect.architectWizard.projects;

import java.net.URI;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.UUID;

public class Microservice {

	private String ms_name;
	private String[] patterns;

	/**
	 * Private nested holder of disk and RAM sizes kept as strings.
	 */
	private class InfrastructureRequirements {
		private String disk_min;
		private String disk_max;
		private String ram;

		public String getDisk_min() {
			return disk_min;
		}
		public void setDisk_min(String disk_min) {
			this.disk_min = disk_min;
		}
		public String getDisk_max() {
			return disk_max;
		}
		public void setDisk_max(String disk_max) {
			this.disk_max = disk_max;
		}
		public String getRam() {
			return ram;
		}
		public void setRam(String ram) {
			this.ram = ram;
		}
	}

	/**
	 * Starts as an empty string, not null; getProgrammingLanguage and getLanguage read the same
	 * field, and both setters write it.
	 */
	private String programming_language = "";
	private String type;
	private String category;
	private String ms_repo;
	private EnumSet<NFR> nfrs;
	private UUID ms_id;
	/**
	 * This false is overwritten, since every constructor ends in the three-argument one that sets
	 * stateless to true.
	 */
	private boolean stateless = false;
	private boolean publicIP = false;
	private URI[] endpoint;
	private URI container_ref;
	/**
	 * Position in the owning project's microservice list, kept current by
	 * ArchitectProject.setDeploymentOrder.
	 */
	private int deployment_order;
	/**
	 * Starts empty so addDependency works without a prior setDependencies call.
	 */
	private ArrayList<String> dependencies = new ArrayList<String>();
	private InfrastructureRequirements infrastructure_requirements;


	public String getProgrammingLanguage() {
		return programming_language;
	}

	public void setProgrammingLanguage(String programmingLanguage) {
		this.programming_language = programmingLanguage;
	}

	public String getCategory() {
		return this.category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public URI[] getEndpoint() {
		return this.endpoint;
	}

	public void setEndpoint(URI[] endpoint) {
		this.endpoint = endpoint;
	}

	public URI getContainer_ref() {
		return this.container_ref;
	}

	public void setContainer_ref(URI container_ref) {
		this.container_ref = container_ref;
	}

	public int getDeployment_order() {
		return this.deployment_order;
	}

	public void setDeployment_order(int deployment_order) {
		this.deployment_order = deployment_order;
	}

	public InfrastructureRequirements getInfrastructure_requirements() {
		return this.infrastructure_requirements;
	}

	public void setInfrastructure_requirements(InfrastructureRequirements infrastructure_requirements) {
		this.infrastructure_requirements = infrastructure_requirements;
	}

	public String getRepo() {
		return ms_repo;
	}

	public void setRepo(String repo) {
		this.ms_repo = repo;
	}

	/**
	 * Returns the UUID itself; getID returns its string form, which is what ArchitectProject
	 * stores in its deployment order.
	 */
	public UUID getId() {
		return this.ms_id;
	}

	public void setDependencies(ArrayList<String> dependencies) {
		this.dependencies = dependencies;
	}
	public void addDependency(String dependency) {
		this.dependencies.add(dependency);
	}

	/**
	 * Constructors without a name use "Microservice", those without an id get a random UUID, and
	 * those without NFRs start with an empty set.
	 */
	public Microservice() {
		this("Microservice", UUID.randomUUID());
	}

	public Microservice(String name) {
		this(name, UUID.randomUUID());
	}

	public Microservice(UUID id) {
		this("Microservice", id);
	}

	public Microservice(EnumSet<NFR> nfrs) {
		this("Microservice", nfrs);
	}


	public Microservice(String name, EnumSet<NFR> nfrs) {
		this(name, UUID.randomUUID(), nfrs);
	}

	public Microservice(String name, UUID id) {
		this(name, id, EnumSet.noneOf(NFR.class));
	}

	public Microservice(UUID id, EnumSet<NFR> nfrs) {
		this("Microservice", id, nfrs);
	}


	public Microservice(String name, UUID id, EnumSet<NFR> nfrs) {
		this.ms_name = name;
		this.ms_id = id;
		this.stateless = true;
		// EnumSet.copyOf stores a separate set, so later changes to the caller's set do not affect
		// this microservice; a null set throws NullPointerException.
		this.nfrs = EnumSet.copyOf(nfrs);
	}

	public String getID() {
		return ms_id.toString();
	}

	public String getName() {
		return this.ms_name;
	}

	public void setName(String name) {
		this.ms_name = name;
	}

	public EnumSet<NFR> getNfrs() {
		return nfrs;
	}

	/**
	 * Unlike the constructor, this stores the given set itself without copying it.
	 */
	public void setNfrs(EnumSet<NFR> nfrs) {
		this.nfrs = nfrs;
	}

	public String[] getPatterns() {
		return patterns;
	}

	public void setPatterns(String[] patterns) {
		this.patterns = patterns;
	}

	public String getLanguage() {
		return programming_language;
	}

	public void setLanguage(String language) {
		this.programming_language = language;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isStateless() {
		return stateless;
	}

	public void setStateless(boolean stateless) {
		this.stateless = stateless;
	}

	public ArrayList<String> getDependencies() {
		return dependencies;
	}
}
