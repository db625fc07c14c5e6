/*
 * Models one service of an application: its name, UUID, non-functional requirements, deployment
 * metadata and dependency names. Every constructor chains down to the three-argument constructor,
 * so the rules it applies hold for each new instance. The deployment_order field is meant to be
 * kept in step by AppDescriptor, which rewrites it from list positions. Two getter/setter pairs,
 * Language and ProgrammingLanguage, read and write the same programming_language field.
 */
package eu.BriveZa.architect.plugin.models;

import java.net.URI;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.UUID;

public class Microservice {
	/**
	 * Disk and RAM limits are stored as plain text, with no parsing or unit checks.
	 */
	private class InfrastructureRequirements{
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
	//class attributes
	private String ms_name;
	private String[] patterns;
	/**
	 * Starts as an empty string rather than null, so both language getters return "" until a
	 * language is set.
	 */
	private String programming_language = ""; 
	private String type;
	private String category;
	private String ms_repo;
	private EnumSet<NFR> nfrs;
	private UUID ms_uid;
	/**
	 * This false default never survives construction, because the three-argument constructor
	 * always sets stateless to true.
	 */
	private boolean stateless = false;
	private boolean publicIP = false;
	private URI[] endpoint;
	private URI container_ref;
	/**
	 * AppDescriptor overwrites this with the service's list index whenever its microservice list
	 * changes, so a value set by hand lasts only until the next add, remove, move or replace.
	 */
	private int deployment_order;
	/**
	 * Starts empty. setDependencies swaps in the caller's list, and addDependency then appends to
	 * that list; duplicate names are kept.
	 */
	private ArrayList<String> dependencies = new ArrayList<String>();
	private InfrastructureRequirements infrastructure_requirements;

	//********************getters-setters********************
	
	
	public String getProgrammingLanguage() {
		return programming_language ;
	}
	public void setProgrammingLanguage(String programmingLanguage) {
		this.programming_language = programmingLanguage;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public URI[] getEndpoint() {
		return endpoint;
	}
	public void setEndpoint(URI[] endpoint) {
		this.endpoint = endpoint;
	}
	
	public URI getContainer_ref() {
		return container_ref;
	}
	public void setContainer_ref(URI container_ref) {
		this.container_ref = container_ref;
	}
	public int getDeployment_order() {
		return deployment_order;
	}
	public void setDeployment_order(int deployment_order) {
		this.deployment_order = deployment_order;
	}
	public InfrastructureRequirements getInfrastructure_requirements() {
		return infrastructure_requirements;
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
	public UUID getUID(){
		return this.ms_uid;
	}
	public void setDependencies(ArrayList<String> dependencies) {
		this.dependencies = dependencies;
	}
	public void addDependency(String dep) {
		this.dependencies.add(dep);
	}
	
	//constructors
	public Microservice(){
		
		// No-argument services all share the name "Microservice" and are told apart only by their
		// random UUID.
		this("Microservice", UUID.randomUUID() );
	}
	public  Microservice(String name){		
		this(name, UUID.randomUUID() );
	}
	public  Microservice(UUID id){		
		this("Microservice", id);
	}
	public  Microservice(EnumSet<NFR> nfrs){		
		this("Microservice", nfrs);
	}
	public Microservice(String name, EnumSet<NFR> nfrs){		
		this(name, UUID.randomUUID(), nfrs);
	}
	public Microservice(String name, UUID id){
		this(name, id, EnumSet.noneOf(NFR.class));
	}
	public Microservice(UUID id, EnumSet<NFR> nfrs){
		this("Microservice", id, nfrs);
	}
	/**
	 * Every other constructor ends here, so each instance gets a name, an id, its own NFR set, and
	 * stateless set to true.
	 */
	public Microservice(String name, UUID id, EnumSet<NFR> nfrs){
		this.ms_name = name;
		this.ms_uid = id;
		this.stateless = true;
		// Copying gives the service its own set, so later changes to the caller's set do not show
		// up here. setNfrs, by contrast, keeps the reference it is given.
		this.nfrs = EnumSet.copyOf(nfrs);
	}

	// Getter method for the microservice UUID as a string.
   	public String getUIDstring() {
   		return this.ms_uid.toString();
   	}
	
	public String getName() {
		return ms_name;
	}
	public void setName(String name) {
		this.ms_name = name;
	}
	
	/**
	 * Function getNfrs.
	 *	 
	 * @return the list of non-functional requirements of the microservice
	 */
	public EnumSet<NFR> getNfrs() {
		return nfrs;
	}
	
	/**
	 * Function setNfrs.
	 *
	 * @param nfrs
	 * 			List of non-functional requirements to be set
	 */
	public void setNfrs(EnumSet<NFR> nfrs) {
		this.nfrs = nfrs;
	}	
	/**
	 * @return the patterns
	 */
	public String[] getPatterns() {
		return patterns;
	}
	/**
	 * @param patterns the patterns to set
	 */
	public void setPatterns(String[] patterns) {
		this.patterns = patterns;
	}
	/**
	 * @return the language
	 */
	public String getLanguage() {
		return programming_language;
	}
	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.programming_language = language;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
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
