/*
 * Creates a three-microservice AppDescriptor, moves the last one to the front and prints name,
 * version, NFRs and each microservice with its deployment order.
 */
import eu.BriveZa.architect.plugin.models.AppDescriptor;
import eu.BriveZa.architect.plugin.models.Microservice;
import eu.BriveZa.architect.plugin.models.NFR;

/** Builds a project model, reorders its microservices and prints the deployment order. */
public class ModelsExample {
	public static void main(String[] args) {
		AppDescriptor app = new AppDescriptor();
		app.setName("shop");
		app.addMicroservices(3);
		// Index 2 moved by -2 lands at 0: Microservice 2, 0, 1 with orders 0, 1, 2.
		app.changeIndex(2, -2);
		app.addProjectNfr(NFR.fromString("availability"));
		System.out.println(app.getName() + " " + app.getVersion() + " NFRs " + app.getProjectNfrs());
		for (Microservice m : app.getMicroservices())
			System.out.println(m.getDeployment_order() + ": " + m.getName());
	}
}
