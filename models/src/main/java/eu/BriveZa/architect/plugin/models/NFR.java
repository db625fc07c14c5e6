/*
 * Lists six kinds of non-functional requirement, each with display text. toString returns that
 * text, and fromString maps text back to the constant, ignoring case, or throws if nothing
 * matches.
 */
package eu.BriveZa.architect.plugin.models;

public enum NFR { AVAILABILITY("Availability"), PERFORMANCE("Performance"),
	SCALABILITY("Scalability"), COST("Cost"),
	SECURITY("Security/Legal"), LOCATION("Location");

	private final String text;

	NFR(String text) {
		this.text = text;
	}
	
	@Override
	public String toString() {
		return text;
	}
	
    public static NFR fromString(String text) {
        for (NFR nfr : NFR.values()) {
            if (nfr.text.equalsIgnoreCase(text)) {
                return nfr;
            }
        }
        throw new IllegalArgumentException("No constant with text " + text + " found");
    }
}
