#!/usr/bin/env bash
# Builds the plug-in, assembles an Eclipse IDE (2024-09) from the Maven Central bundles listed in
# eclipse/pom.xml and starts it with the plug-in installed. Needs a display (DISPLAY=:N or xvfb-run -a).
# Usage: eclipse/run.sh [workspace folder]   (default: eclipse/target/workspace)
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
target=$here/target
workspace=$(realpath -m "${1:-$target/workspace}")

mvn -B -q -f "$here/../pom.xml" package -DskipTests
rm -rf "$target/bundles" "$target/configuration"
mvn -B -q -f "$here/pom.xml" dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory="$target/bundles"
mvn -B -q -f "$here/pom.xml" dependency:copy -Dartifact=biz.aQute.bnd:biz.aQute.bnd:7.0.0 -DoutputDirectory="$target/tools"

# Jars that are no OSGi bundles (and commons-jxpath, whose manifest requires javax.servlet) are
# wrapped with bnd under the names the Eclipse bundles require.
rm "$target/bundles"/animal-sniffer-annotations-*.jar
while read -r jar bsn version; do
	printf 'Export-Package: *;version=%s\nImport-Package: *;resolution:=optional\n' "$version" > "$target/wrap.bnd"
	java -jar "$target/tools/biz.aQute.bnd-7.0.0.jar" wrap -b "$bsn" -v "$version" -p "$target/wrap.bnd" \
		-o "$target/bundles/$bsn-$version.jar" "$target/bundles/$jar"
	rm "$target/bundles/$jar"
done <<'WRAP'
batik-css-1.17.jar org.apache.batik.css 1.17.0
batik-util-1.17.jar org.apache.batik.util 1.17.0
batik-constants-1.17.jar org.apache.batik.constants 1.17.0
batik-i18n-1.17.jar org.apache.batik.i18n 1.17.0
batik-shared-resources-1.17.jar org.apache.batik.shared.resources 1.17.0
xmlgraphics-commons-2.9.jar org.apache.xmlgraphics 2.9.0
xml-apis-ext-1.3.04.jar org.w3c.css.sac 1.3.0
commons-logging-1.0.4.jar org.apache.commons.logging 1.0.4
commons-jxpath-1.3.jar org.apache.commons.jxpath 1.3.0
WRAP

# Every bundle and the plug-in, installed in place; the framework itself is the launcher.
bundles=""
for jar in "$target"/bundles/*.jar "$here"/../architectWizard/target/architectWizard-*.jar; do
	name=$(basename "$jar")
	case "$name" in
		org.eclipse.osgi-*) continue ;;
		org.eclipse.equinox.common-*|org.apache.felix.scr-*|org.eclipse.equinox.event-*) start="@2:start" ;;
		org.eclipse.core.runtime-*) start="@start" ;;
		*) start="" ;;
	esac
	bundles="$bundles,reference\\:file\\:$(realpath "$jar")$start"
done
mkdir -p "$target/configuration"
cat > "$target/configuration/config.ini" <<INI
osgi.bundles=${bundles#,}
osgi.bundles.defaultStartLevel=4
eclipse.application=org.eclipse.ui.ide.workbench
INI

exec java -jar "$target"/bundles/org.eclipse.osgi-*.jar -clean -configuration "$target/configuration" \
	-data "$workspace" -consoleLog
