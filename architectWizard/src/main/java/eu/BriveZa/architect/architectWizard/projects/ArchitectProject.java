/*
 * Holds one architecture project: its name, description, version, project-wide NFRs and an ordered
 * list of microservices whose order is the deployment order. Every method that changes the
 * microservice list ends by calling setDeploymentOrder, which rewrites each microservice's
 * deployment_order index and rebuilds deploymentOrder as the list of their ID strings. The
 * list-changing methods return the same live list they modified. ProjectPageComposite binds the
 * name and description properties and replaces projectNfrs from its selection viewer.
 */
package eu.BriveZa.architect.architectWizard.projects;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.UUID;

public class ArchitectProject {

	/**
	 * A random UUID per instance unless replaced with setId; getId returns it as a string.
	 */
	private UUID id = UUID.randomUUID();
	private String app_name;
	private String description;
	private String version;
	private Boolean highTechnologicalRisk;

	/**
	 * IDs of the microservices in list order, rebuilt from scratch by setDeploymentOrder and never
	 * edited directly.
	 */
	private ArrayList<String> deploymentOrder;
	private LinkedList<Microservice> microservices = new LinkedList<Microservice>();
	private EnumSet<NFR> projectNfrs;
	private Object app_mcsla;
	private Object[] deployment_scripts;
	private Object[] containers;
	private Object[] virtual_machines;


	/**
	 * Calling setDeploymentOrder here leaves deploymentOrder as an empty list rather than null
	 * before any microservice is added.
	 */
	public ArchitectProject() {
		setDeploymentOrder();
		projectNfrs = EnumSet.noneOf(NFR.class);
		version = "0.2.0-alpha";
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Boolean getHighTechnologicalRisk() {
		return this.highTechnologicalRisk;
	}

	public void setHighTechnologicalRisk(Boolean highTechnologicalRisk) {
		this.highTechnologicalRisk = highTechnologicalRisk;
	}

	public Object getApp_mcsla() {
		return this.app_mcsla;
	}

	public void setApp_mcsla(Object app_mcsla) {
		this.app_mcsla = app_mcsla;
	}

	public Object[] getDeployment_scripts() {
		return this.deployment_scripts;
	}

	public void setDeployment_scripts(Object[] deployment_scripts) {
		this.deployment_scripts = deployment_scripts;
	}

	public Object[] getContainers() {
		return this.containers;
	}

	public void setContainers(Object[] containers) {
		this.containers = containers;
	}

	public Object[] getVirtual_machines() {
		return this.virtual_machines;
	}

	public void setVirtual_machines(Object[] virtual_machines) {
		this.virtual_machines = virtual_machines;
	}

	public void setId(UUID id) {
		this.id = id;
	}

	/**
	 * Moves the microservice at index by plus places; for [A,B,C], changeIndex(0,1) removes A and
	 * inserts it at 1, giving [B,A,C]. A target outside 0..size-1 leaves the list unchanged, but
	 * index itself is not checked, so an invalid index reaches LinkedList.get and throws. The
	 * order is recomputed in both cases.
	 */
	public LinkedList<Microservice> changeIndex(int index, int plus) {
		int size = this.microservices.size();
		if ((index + plus) < 0 || (index + plus) >= size) {
			;// do nothing;
		} else {
			Microservice mscv = this.microservices.get(index);
			this.microservices.remove(index);
			this.microservices.add(index + plus, mscv);
		}
		this.setDeploymentOrder();
		return this.microservices;
	}

	public String getName() {
		return this.app_name;
	}

	public void setName(String name) {
		this.app_name = name;
	}

	public ArrayList<String> getDeploymentOrder() {
		return this.deploymentOrder;
	}

	/**
	 * Uses indexOf, so if the same Microservice instance appears twice both copies receive the
	 * index of the first.
	 */
	public void setDeploymentOrder() {
		// Update MSVs (save order in each msv)
		deploymentOrder = new ArrayList<String>();
		for (Microservice m : this.microservices) {
			m.setDeployment_order(this.microservices.indexOf(m));
			deploymentOrder.add(m.getID());
		}
	}

	public LinkedList<Microservice> getMicroservices() {
		return this.microservices;
	}

	public void setMicroservices(LinkedList<Microservice> microservices) {
		this.microservices = microservices;
		setDeploymentOrder();
	}

	public LinkedList<Microservice> addMicroservice(Microservice microservice) {
		this.microservices.add(microservice);
		this.setDeploymentOrder();
		return this.microservices;
	}

	/**
	 * Names continue from the current size: with 2 microservices, addMicroservices(3) adds
	 * "Microservice 2", "Microservice 3" and "Microservice 4"; zero or a negative number adds
	 * none.
	 */
	public LinkedList<Microservice> addMicroservices(int number) {
		int i = this.microservices.size();
		for (int j = 0; j < number; j++) {
			this.microservices.add(new Microservice("Microservice " + (i + j)));
		}
		this.setDeploymentOrder();
		return this.microservices;
	}

	public LinkedList<Microservice> removeMicroservice(int index) {
		this.microservices.remove(index);
		this.setDeploymentOrder();
		return this.microservices;
	}

	/**
	 * Microservice does not override equals, so this removes the first entry that is this very
	 * instance.
	 */
	public LinkedList<Microservice> removeMicroservice(Microservice microservice) {
		this.microservices.remove(microservice);
		this.setDeploymentOrder();
		return this.microservices;
	}

	public String getId() {
		return id.toString();
	}

	public EnumSet<NFR> getProjectNfrs() {
		return projectNfrs;
	}

	public void setProjectNfrs(EnumSet<NFR> projectNfrs) {
		this.projectNfrs = projectNfrs;
	}

	public void addProjectNfr(NFR nfr) {
		this.projectNfrs.add(nfr);
	}

	public void removeProjectNfr(NFR nfr) {
		this.projectNfrs.remove(nfr);
	}
}
