#!/usr/bin/env bash
# Android resources for a Maven-only build, with Debian's aapt (v1).
#  1. unpacks the AARs that maven-dependency-plugin copied to <build>/aar/{main,test}
#     (Maven puts no AAR on a class path, and its archivers don't know the .aar type)
#  2. makes their res/ digestible for aapt v1 (see fix_values)
#  3. builds a small "android" supplement apk with the framework attrs newer than
#     Debian's framework-res.apk (API 29), ids taken from android-all's android.R$attr
#  4. aapt package: app res + every AAR res (overlays, app first) -> resources apk,
#     R.java for the app package and for every AAR package that has resources
#  5. writes com/android/tools/test_config.properties for Robolectric (binary resources)
#  6. unzips every AAR's classes.jar and libs/*.jar into target/classes (main) or
#     target/test-classes (test-only AARs, e.g. androidx.test:monitor)
# Usage: aapt-package.sh <basedir> <build dir> <classes dir> <test-classes dir> <android-all jar>
set -euo pipefail
BASE=$1
OUT=$2
CLASSES=$3
TEST_CLASSES=$4
ANDROID_ALL=$5
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
WORK=$OUT/aapt
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
CFG_DIR=$OUT/generated-test-resources/robolectric/com/android/tools

for t in "$AAPT" unzip javap; do
  command -v "$t" >/dev/null || { echo "$t not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$WORK" "$GEN" && mkdir -p "$WORK" "$GEN" "$CFG_DIR"

manifest_package() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'; }

# aapt v1 accepts an <attr> with enum/flag values, or with a different format, only once
# across all -S dirs (Gradle's resource merger used to dedupe). Later definitions become
# references. AGP 3+ writes <id name="x"/>, which only aapt2 knows.
SEEN=$WORK/attrs.seen
: > "$SEEN"
fix_values() { # $1 = values xml, $2 = 1: only record its attrs (the app's own files)
  awk -v seenf="$SEEN" '
    BEGIN { while ((getline l < seenf) > 0) seen[l] = 1; close(seenf) }
    skip { if ($0 ~ /<\/attr>/) skip = 0; next }
    /<declare-styleable[ >]/ { styl = 1 }
    /<\/declare-styleable>/ { styl = 0 }
    /^[ \t]*<attr[ \t]/ {
      n = ""; if (match($0, /name="[^"]+"/)) n = substr($0, RSTART + 6, RLENGTH - 7)
      if (n != "" && n !~ /^android:/ && ($0 ~ /format="/ || $0 !~ /\/>/)) {
        if (n in seen) {
          if ($0 !~ /\/>/ && $0 !~ /<\/attr>/) skip = 1
          if (styl) { match($0, /^[ \t]*/); print substr($0, 1, RLENGTH) "<attr name=\"" n "\"/>" }
          next
        }
        seen[n] = 1; added[n] = 1
      }
    }
    { while (match($0, /<id name="[^"]*"[ \t]*\/>/)) sub(/<id name=/, "<item type=\"id\" name="); print }
    END { for (n in added) print n >> seenf }
  ' "$1" > "$1.tmp"
  if [ "$2" = 1 ]; then rm "$1.tmp"; else mv "$1.tmp" "$1"; fi
}

if [ -d "$RES" ]; then
  for f in $(find "$RES" -path '*/values*' -name '*.xml' | LC_ALL=C sort); do fix_values "$f" 1; done
fi

res_args=(-S "$RES")
pkgs=()
APP_PKG=$(manifest_package "$MANIFEST")
for scope in main test; do
  [ -d "$OUT/aar/$scope" ] || continue
  # sorted by path (groupId/artifactId/version): androidx.* comes before com.android.support.*
  for aar in $(find "$OUT/aar/$scope" -name '*.aar' | LC_ALL=C sort); do
    d=${aar%.aar}
    rm -rf "$d" && unzip -q "$aar" -d "$d"
    dest=$CLASSES; [ "$scope" = main ] || dest=$TEST_CLASSES
    mkdir -p "$dest"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
    done
    rm -f "$dest/META-INF/MANIFEST.MF"
    [ "$scope" = main ] || continue          # test-only AARs: classes only
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      for f in $(find "$d/res" -path '*/values*' -name '*.xml' | LC_ALL=C sort); do fix_values "$f" 0; done
      res_args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then               # libraries with resources use their own R class
      p=$(manifest_package "$d/AndroidManifest.xml")
      if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
    fi
  done
done
pkgs+=(cn.alvodex.android.commons cn.selvonia.common)   # R packages that the code imports
extra=$(printf '%s\n' ${pkgs[@]+"${pkgs[@]}"} | LC_ALL=C sort -u | paste -sd: -)

# framework attrs newer than framework-res.apk (e.g. android:lStar, API 31, used by androidx.core)
FX=$WORK/framework-extra
mkdir -p "$FX/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FX/AndroidManifest.xml"
FW_ATTRS=$({ "$AAPT" dump resources "$FRAMEWORK" 2>/dev/null || true; } | sed -n -E 's/.*type 0 configCount=[0-9]+ entryCount=([0-9]+).*/\1/p' | head -1)
[ -n "$FW_ATTRS" ] || { echo "could not count the attrs of $FRAMEWORK" >&2; exit 1; }
{
  echo '<resources>'
  javap -constants -cp "$ANDROID_ALL" 'android.R$attr' \
    | sed -n -E 's/.*public static final int ([A-Za-z0-9_]+) = ([0-9]+);.*/\1 \2/p' \
    | while read -r name id; do
        if [ "$id" -ge $(( 0x01010000 + FW_ATTRS )) ] && [ "$id" -lt $(( 0x01020000 )) ]; then
          printf '  <attr name="%s" format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n' "$name"
          printf '  <public type="attr" name="%s" id="0x%08x"/>\n' "$name" "$id"
        fi
      done
  echo '</resources>'
} > "$FX/res/values/attrs.xml"
"$AAPT" package -f -x -M "$FX/AndroidManifest.xml" -S "$FX/res" -F "$FX.apk"

asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")
rm -f "$APK"
# the "ResTable_typeSpec entry count inconsistent" warnings come from the supplement apk: harmless
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  -I "$FRAMEWORK" -I "$FX.apk" \
  -J "$GEN" -F "$APK" ${extra:+--extra-packages "$extra"} 2>&1 \
  | { grep -v -e 'entry count inconsistent' -e 'is beyond type entryCount' >&2 || true; }
[ -f "$APK" ] || { echo "aapt package failed" >&2; exit 1; }

cat > "$CFG_DIR/test_config.properties" <<CFG
android_merged_manifest=$MANIFEST
android_merged_resources=$RES
android_merged_assets=$ASSETS
android_resource_apk=$APK
android_custom_package=$APP_PKG
CFG
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs; R for $APP_PKG + ${#pkgs[@]} library packages; $(grep -c '<public' "$FX/res/values/attrs.xml") framework attrs added"
