#!/usr/bin/env bash
# Unzips the AARs that maven-dependency-plugin copied, puts their classes on the
# class path (classes, test-classes), runs aapt for R and the resource apk,
# and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1; build=$2
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
classes=$build/classes; testclasses=$build/test-classes
gen=$build/generated-sources/r
apk=$build/resources.ap_
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

explode() { # $1 = dir with *.aar, $2 = where the AARs are unzipped, $3 = class output dir
  mkdir -p "$2" "$3"
  local f d j
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$2/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -q -o "$j" -d "$3"
    done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
  return 0
}
explode "$build/aar-files" "$build/aar" "$classes"
explode "$build/aar-test-files" "$build/aar-test" "$testclasses"

# aapt: app res first (it wins), then every AAR's res; R for the app and every AAR package with resources
args=(-S "$base/src/main/res")
pkgs=()
for d in "$build"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$gen" --extra-packages "$extra" \
  -F "$apk"

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
mkdir -p "$testclasses/com/android/tools"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$pkg
PROPS
echo "android-prepare: $(ls "$build"/aar | wc -l) AARs, R for $pkg + ${#pkgs[@]} library packages"
