#!/bin/bash
# Turns the AARs listed in target/aars.txt (written by dependency:build-classpath) into what
# javac, aapt and Robolectric need. Usage: bash aar.sh <project basedir>
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk   # Debian: apt-get install -y aapt android-framework-res
MF=$B/src/main/AndroidManifest.xml
rm -rf "$T/aar" "$T/generated-sources/r"; mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
RES=(); [ -d "$B/src/main/res" ] && RES+=(-S "$B/src/main/res"); [ -d "$B/stubs/lib/res" ] && RES+=(-S "$B/stubs/lib/res")
PKGS=(); i=0
IFS=: read -r -a AARS < "$T/aars.txt" || true
for a in "${AARS[@]}"; do
  i=$((i+1)); d=$T/aar/$(printf %02d $i)-$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  # (a) classes: merged into target/classes, which is on the compile, test and exec class paths
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  # (b) resources: app res first, then each AAR's res/ as an overlay, in declaration order
  if [ -d "$d/res" ]; then
    RES+=(-S "$d/res")
    # aapt (v1) fix-ups of aapt2-era values: <id name=x/> tag; format= on a redeclared android: attr
    sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
           -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
           -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' "$d"/res/values*/*.xml 2>/dev/null || true
    # aapt (v1) wants an id created before use: make every @id/ reference in layouts etc. a @+id/
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  # every library that ships an R.txt gets an R class of its own package
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MF" -I "$FW" "${RES[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} -J "$T/generated-sources/r" -F "$T/resources.ap_"
# Robolectric (binary resources mode) reads this from the class path
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MF" | head -1)
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MF
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
echo "aar.sh: ${#AARS[@]} AARs, R for $PKG + ${#PKGS[@]} library packages"
