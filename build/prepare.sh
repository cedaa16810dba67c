#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): unpacks the AARs that Maven copied to
# target/aar-files, puts their classes.jar into target/classes (test AARs into target/test-classes),
# makes R with Debian's aapt from src/main/res and the AARs' res, copies R as R2 for the packages
# that import R2, and writes Robolectric's test_config.properties.
# GEN/APK/SKIP_CLASSES let build/check.sh make a private R without touching target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
SRC=src/main/java
GEN=${GEN:-$T/generated-sources/r}
APK=${APK:-$T/resources.apk}
mkdir -p $T/aar $T/classes $T/test-classes "$GEN" $T/resources-config/com/android/tools
OUT=$GEN
GEN=$(mktemp -d)

res_args=()
pkgs=()
for a in $T/aar-files/*.aar $T/aar-test-files/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d" ] || { unzip -qo "$a" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true; }
done
for a in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -z "${SKIP_CLASSES:-}" ] && [ -f "$d/classes.jar" ] && [ ! -f $T/classes/.aars-unpacked ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
if [ -z "${SKIP_CLASSES:-}" ] && [ ! -f $T/classes/.aars-unpacked ]; then
  touch $T/classes/.aars-unpacked
  for a in $T/aar-test-files/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/test-classes
  done
fi

# Packages whose code reads an R: imported ones, and the own package of files that use R bare.
committed=$(find $SRC stubs -name R.java 2>/dev/null | xargs -r grep -h '^package' | sed 's/package \(.*\);/\1/' || true)
own=$( { grep -rhoE '^import [A-Za-z0-9_.]+\.R;' $SRC stubs 2>/dev/null | sed -E 's/import (.*)\.R;/\1/'
         for f in $(grep -rlE '(^|[^.A-Za-z0-9_])R\.[a-z]+\.' --include=*.java --include=*.kt $SRC stubs 2>/dev/null); do
           grep -qE '^import [A-Za-z0-9_.]+\.R;?$' "$f" || sed -nE 's/^package ([A-Za-z0-9_.]+);?/\1/p' "$f" | head -1
         done; } | sort -u | grep -vxF -f <(echo "$committed") || true)
pkgs+=($own)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^$' | paste -sd: -)

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J "$GEN" --extra-packages "$extra" -F "$APK" 2>&1 | grep -v 'libpng warning' || true
[ -f "$GEN/com/ibuscloud/pingdubus/R.java" ] || { echo "aapt failed" >&2; exit 1; }

# R2 (read only by ButterKnife annotations): a copy of R under another class name.
r2=$( { grep -rhoE '^import [A-Za-z0-9_.]+\.R2;' $SRC stubs 2>/dev/null | sed -E 's/import (.*)\.R2;/\1/'
        for f in $(grep -rlE '(^|[^.A-Za-z0-9_])R2\.[a-z]+\.' --include=*.java $SRC stubs 2>/dev/null); do
          grep -qE '^import [A-Za-z0-9_.]+\.R2;?$' "$f" || sed -nE 's/^package ([A-Za-z0-9_.]+);?/\1/p' "$f" | head -1
        done; } | sort -u)
for p in $r2; do
  dir="$GEN/${p//.//}"
  [ -f "$SRC/${p//.//}/R2.java" ] && continue
  [ -f "$dir/R.java" ] && sed -e 's/class R {/class R2 {/' -e 's/private R()/private R2()/' "$dir/R.java" > "$dir/R2.java"
done

# Only changed R files replace the old ones, so unchanged ones are not recompiled.
# R's ids are constants that javac copies into the classes using them: when R changes, every
# source is marked changed so that none keeps an old id.
changed=0
while read -r f; do
  cmp -s "$GEN/$f" "$OUT/$f" || { mkdir -p "$(dirname "$OUT/$f")"; cp "$GEN/$f" "$OUT/$f"; changed=1; }
done < <(cd "$GEN" && find . -name '*.java')
rm -rf "$GEN"
[ "$changed" = 1 ] && [ -z "${SKIP_CLASSES:-}" ] && find $SRC stubs -name '*.java' -exec touch {} +

cat > $T/resources-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$APK
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ibuscloud.pingdubus
PROPS
