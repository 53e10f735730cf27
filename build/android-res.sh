# Builds the Android side that Gradle would: jetifies and unpacks the AARs, runs aapt for R and the resource table,
# and copies the sources listed in build/sources.txt into the compile root.
set -euo pipefail
BASE=$1; T=$2; JH=$3; AAPT=$4; FW=$5; JAR=$JH/bin/jar; JAVA=$JH/bin/java
command -v "$AAPT" >/dev/null || { echo "ERROR: $AAPT missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "ERROR: $FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
SRC=$T/generated-sources/app; rm -rf "$SRC"; mkdir -p "$SRC"
(cd "$BASE/src/main/java" && while read -r line; do
  case "$line" in ''|'#'*) continue;; '!'*) rm -rf "$SRC/${line#!}"; continue;; esac
  for f in $line; do cp -rp --parents "$f" "$SRC/"; done
done < "$BASE/build/sources.txt")
EX=$T/aar/exploded; rm -rf "$EX" "$T/generated-sources/r" "$T/merged-assets" "$T/aar/jetified"
mkdir -p "$EX" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/merged-assets"
unzip_into() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi; }
"$JAVA" -cp "$T/jetifier-lib/*" "$BASE/build/Jetify.java" "$T/aar/all" "$T/aar/jetified"
RES_ARGS=(); PKGS=()
for aar in "$T"/aar/jetified/*.aar; do
  [ -e "$aar" ] || continue; name=$(basename "$aar" .aar); d=$EX/$name; mkdir -p "$d"; unzip_into "$aar" "$d"
  if [ -f "$T/aar/main/$name.aar" ]; then out=$T/classes; main=1; else out=$T/test-classes; main=0; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip_into "$j" "$out"; done
  [ $main = 1 ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/merged-assets/"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$pkg" ] && PKGS+=("$pkg")
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$T/merged-assets/"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" -A "$T/merged-assets" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# aapt writes no folder entries: add those of assets/, so that AssetManager.list() names folders
rm -rf "$T/asset-dirs"; (cd "$T/merged-assets" && find . -mindepth 1 -type d -exec mkdir -p "$T/asset-dirs/assets/{}" \;)
[ -d "$T/asset-dirs" ] && "$JAR" uMf "$T/resources.ap_" -C "$T/asset-dirs" assets
