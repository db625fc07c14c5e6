/*
 * Holds a named design pattern with the reason it is needed, a short description and a URL, all
 * set once by the constructor and exposed only through getters.
 */
package eu.BriveZa.architect.architectWizard.projects;

public class Pattern {
	
	private String name;
	private String whyNeccessary;
	private String shortDescription;
	private String url;
	
	public Pattern(String name, String whyNeccessary, String shortDescription, String url) {
		this.name = name;
		this.whyNeccessary = whyNeccessary;
		this.shortDescription = shortDescription;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getWhyNeccessary() {
		return whyNeccessary;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getUrl() {
		return url;
	}

}
