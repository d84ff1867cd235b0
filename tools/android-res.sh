#!/usr/bin/env bash
# Compile Android resources for a plain-Maven build (no Gradle, no Android SDK).
# Called by exec-maven-plugin in generate-sources after maven-dependency-plugin
# copy-dependencies has put every AAR of the build into $T/aars.
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
# Produces:
#   $T/generated-sources/r/**/R.java      (app package + one R per library package)
#   $T/android/resources.apk              (binary resources + merged assets; for Robolectric)
#   $T/classes/...                        (classes.jar of every AAR, unpacked -> on compile/test classpath)
#   $T/test-classes/com/android/tools/test_config.properties (Robolectric binary-resources config)
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAR=${JAR_TOOL:-jar}
# unzip is much faster than one JVM per archive; jar (from the JDK running Maven) is the fallback
if command -v unzip >/dev/null; then x() { unzip -q -o "$1" -d "$2"; }; else x() { (cd "$2" && "$JAR" xf "$1"); }; fi
lst() { if command -v unzip >/dev/null; then unzip -Z1 "$1"; else "$JAR" tf "$1"; fi; }
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

MAN=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
X=$T/aar; GEN=$T/generated-sources/r; OUT=$T/android; MA=$T/merged-assets

# up-to-date check: same AAR set, same app res/assets/manifest, same script -> nothing to do
STAMP=$( { (cd "$T/aars" && ls -l --time-style=+ . | awk '{print $5, $NF}');
           { find "$MAN" "$RES" "$ASSETS" "$0" -type f -printf '%p %s %T@\n' 2>/dev/null || true; } | sort; } | md5sum | cut -d' ' -f1)
if [ -f "$T/android-res.stamp" ] && [ "$(cat "$T/android-res.stamp")" = "$STAMP" ] && [ -f "$OUT/resources.apk" ] \
   && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] && [ -s "$T/aar-classes.lst" ] && [ -f "$T/classes/$(head -1 "$T/aar-classes.lst")" ]; then
  echo "android-res: up to date"; exit 0
fi
rm -f "$T/android-res.stamp"
rm -rf "$X" "$GEN" "$OUT" "$MA"; mkdir -p "$X" "$GEN" "$OUT" "$MA" "$T/classes" "$T/test-classes/com/android/tools"

# forget classes unpacked from AARs by the previous run (a version change must not leave stale classes)
if [ -f "$T/aar-classes.lst" ]; then (cd "$T/classes" && xargs -r rm -f < "$T/aar-classes.lst"); fi
: > "$T/aar-classes.lst"
S=(); PKGS=()
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar); d=$X/$n; mkdir -p "$d"
  x "$f" "$d"
  # library code -> target/classes (javac and surefire both see it there)
  for cj in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$cj" ] || continue
    x "$cj" "$T/classes"; rm -f "$T/classes/META-INF/MANIFEST.MF"
    lst "$cj" | grep -v '/$' >> "$T/aar-classes.lst"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 compatibility fixes for resources written for aapt2 / newer SDKs:
    #  - <id name="x"/> shorthand is aapt2-only
    #  - android:lStar (API 31) is not in the API 29 framework-res.apk
    [ -n "${NO_AAPT_FIXES:-}" ] || find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"[[:space:]]*\/>/d'
    S+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$MA/"
done
[ -d "$ASSETS" ] && cp -r "$ASSETS/." "$MA/"   # app assets win
EXTRA=$(IFS=:; echo "${PKGS[*]}")

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version 21 --target-sdk-version 34 \
  -M "$MAN" -S "$RES" "${S[@]}" -A "$MA" \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/resources.apk"
{ set +x; } 2>/dev/null

# androidx.core references R.styleable.ColorStateListItem_android_lStar; the attr was dropped above
# (not in API 29), so alias the index to the app-namespace lStar attr (same meaning).
find "$GEN" -name R.java -print0 | xargs -0 sed -i -E \
  's#^([[:space:]]*)public static final int ColorStateListItem_lStar[[:space:]]*=[[:space:]]*([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'

PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MAN" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MAN
android_resource_apk=$OUT/resources.apk
android_custom_package=$PKG
P
echo "$STAMP" > "$T/android-res.stamp"
echo "android-res: $(find "$GEN" -name R.java | wc -l) R.java files, $OUT/resources.apk"
