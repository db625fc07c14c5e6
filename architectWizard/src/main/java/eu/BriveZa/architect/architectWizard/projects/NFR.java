/*
 * Lists the non-functional requirement kinds, each with a display text that toString returns and
 * fromString matches against.
 */
package eu.BriveZa.architect.architectWizard.projects;

public enum NFR {

	AVAILABILITY("Availability"), PERFORMANCE("Performance"), SCALABILITY("Scalability"), COST("Cost"), SECURITY(
			"Security/Legal"), LOCATION("Location");

	private final String text;

	private NFR(final String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

	/**
	 * Get enum from string, ignoring case.
	 * 
	 * @param text
	 * @return Enum
	 */
	public static NFR fromString(String text) {
		for (NFR nfr : NFR.values()) {
			if (nfr.text.equalsIgnoreCase(text)) {
				return nfr;
			}
		}
		throw new IllegalArgumentException("No constant with text " + text + " found");
	}
}
