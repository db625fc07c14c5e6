package eu.BriveZa.architect.plugin.models;

import java.util.EnumSet;
import java.util.LinkedList;
import java.util.UUID;

/**
 * Project-level model. Every list change made through this class reassigns each microservice's
 * deployment_order to its current list index.
 */
public class AppDescriptor {
	//class attributes
	private UUID id = UUID.randomUUID();
	private String app_name;  //project name
	private String description;
	private String version;
	private Boolean highTechnologicalRisk;	
	private LinkedList<Microservice> microservices = new LinkedList<Microservice>(); //list of microservices
	private EnumSet<NFR> projectNfrs;
	private Object app_mcsla;	// Application MCSLA
	private Object[] deployment_scripts;				
	private Object[] containers;								
	private Object[] virtual_machines;								
	public static final  String plugin_version = "0.2.1-alpha" ;

	//constructor
	public AppDescriptor(){
		//initialize current deployment order
		setDeploymentOrder();
		projectNfrs = EnumSet.noneOf(NFR.class);
		// Version defaults to plugin_version until setVersion replaces it.
		version = plugin_version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Boolean getHighTechnologicalRisk() {
		return highTechnologicalRisk;
	}

	public void setHighTechnologicalRisk(Boolean highTechnologicalRisk) {
		this.highTechnologicalRisk = highTechnologicalRisk;
	}

	public Object getApp_mcsla() {
		return app_mcsla;
	}

	public void setApp_mcsla(Object app_mcsla) {
		this.app_mcsla = app_mcsla;
	}

	public Object[] getDeployment_scripts() {
		return deployment_scripts;
	}

	public void setDeployment_scripts(Object[] deployment_scripts) {
		this.deployment_scripts = deployment_scripts;
	}

	public Object[] getContainers() {
		return containers;
	}

	public void setContainers(Object[] containers) {
		this.containers = containers;
	}

	public Object[] getVirtual_machines() {
		return virtual_machines;
	}

	public void setVirtual_machines(Object[] virtual_machines) {
		this.virtual_machines = virtual_machines;
	}

	/**
	 * Replaces the random UUID assigned at construction.
	 */
	public void setId(UUID id) {
		this.id = id;
	}
	//**************microservice management***************
	//move microservice index by plus positions, plus maybe negative
	public LinkedList<Microservice> changeIndex(int index, int plus){
		// Moves only when the target index+plus lies in [0, size); otherwise the list is
		// unchanged. Example: size 4, index 1, plus 2 moves the element to position 3. A valid
		// target with an invalid index still throws IndexOutOfBoundsException from get.
		int size = microservices.size();
		if ((index+plus)>=0 && (index+plus)<size){
			Microservice mscv = microservices.get(index);
			// Removal shrinks the list by one, so the target (at most size-1) is still a legal
			// insert position.
			microservices.remove(index);
			microservices.add(index+plus,mscv);
		}
		setDeploymentOrder();

		// Returns the live list, so outside edits skip the order update.
		return microservices;
	}

	public String getName() {
		return app_name;
	}

	public void setName(String name) {
		app_name = name;
	}

	/**
	 * set the deployment order based on the current index at the microservices list
	 */
	public void setDeploymentOrder(){
		for(Microservice m : microservices){
			// indexOf matches by equals, which Microservice does not override, so it compares
			// identity. The same instance added twice gets its first index both times.
			m.setDeployment_order(microservices.indexOf(m));
		}
	}
	/**
	 * get the list of microservices
	 * @return the list of microservices
	 */
	public LinkedList<Microservice> getMicroservices() {
		return microservices;
	}
	/**
	 * Sets all microservices of the project
	 * @param microservices	linked list of microservices
	 */
	public void setMicroservices(LinkedList<Microservice> microservices) {
		// The list is stored, not copied, and is renumbered at once.
		this.microservices = microservices;
		setDeploymentOrder();
	}
	/**
	 * Adds a new microservice
	 * @param microservice the microservice to add
	 * @return Returns all microservices of the project including the new one
	 */
	public LinkedList<Microservice> addMicroservice(Microservice microservice){
		microservices.add(microservice);
		setDeploymentOrder();
		return microservices;
	}
	/**
	 * add new microservices having default name
	 * @param number number of services to add
	 * @return the list of microservices
	 */
	public LinkedList<Microservice> addMicroservices(int number){

		// Default names continue from the current size: with 3 existing, adding 2 gives
		// "Microservice 3" and "Microservice 4". A number of zero or less adds nothing.
		int i = microservices.size();
		for (int j=0; j<number; j++){
			microservices.add(new Microservice("Microservice " + (i+j) ));
		}
		setDeploymentOrder();
		return microservices;
	}
	/**
	 * Remove microservice from list
	 * @param index index of service to be deleted
	 * @return list of microservices
	 */
	public LinkedList<Microservice> removeMicroservice(int index){
		// Removes by position; an index out of range throws.
		microservices.remove(index);
		setDeploymentOrder();
		return microservices;
	}
	/**
	 * Remove microservice from list
	 * @param microservice the service to be deleted
	 * @return the list of microservices
	 */
	public LinkedList<Microservice> removeMicroservice(Microservice microservice) {
		// Removes the first matching element. If it is absent, the list is unchanged but is still
		// renumbered.
		microservices.remove(microservice);
		setDeploymentOrder();
		return microservices;
	}

	//**************id management
	/**
	 * Get the ID string representation
	 * @return The ID string
	 */
	public String getIDString(){
		return id.toString();
	}
	/**
	 * Get the ID of the project
     * @return The ID
     */
	public UUID getUID(){
		return id;
	}

	/**
	 * Gets the non-functional requirements of the project
	 * @return	List of non-functional requirements
	 */
	public EnumSet<NFR> getProjectNfrs() {
		return projectNfrs;
	}

	/**
	 * Sets the non-functional requirements of the project
	 * @param projectNfrs	List of non-functional requirements
	 */
	public void setProjectNfrs(EnumSet<NFR> projectNfrs) {
		// The set is stored as given, so a null set makes addProjectNfr and removeProjectNfr
		// throw.
		this.projectNfrs = projectNfrs;
	}

	/**
	 * Adds a non-functional requirement to the project's NFR list at runtime
	 * @param nfr	new non-functional requirement
	 */
	public void addProjectNfr(NFR nfr) {
		this.projectNfrs.add(nfr);
	}

	/**
	 * Removes a non-functional requirement from the project's NFR list at runtime
	 * @param nfr	non-functional requirement to remove
	 */
	public void removeProjectNfr(NFR nfr) {
		this.projectNfrs.remove(nfr);
	}
}
