package eu.BriveZa.architect.plugin.models;

/**
 * Read-only description of a pattern. Fields are set once in the constructor without checks, so
 * any of them may be null.
 */
public class Pattern {
	private String name;
	private String whyNeccessary;
	private String shortDescription;
	private String url;
	
	/**
	 * Class Pattern contains information about a pattern
	 * @param name
	 * @param whyNeccessary
	 * @param shortDescription
	 * @param url
	 */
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
