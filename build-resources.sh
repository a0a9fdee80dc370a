#!/usr/bin/env bash
# Unpacks the AAR and apklib libraries fetched into $1/libs, runs aapt over the app's and their
# resources (R into $1/generated-sources/r, the resource table into $1/resources.ap_) and writes
# Robolectric's test_config.properties, so that tests read the same resources.
set -euo pipefail
target="$1"
cd "$(dirname "$0")"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
for aar in "$target"/libs/*.aar "$target"/libs/*.apklib; do
    name=$(basename "${aar%.*}")
    dir="$target/apklib/$name"
    [ -f "$dir/.done" ] || { rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; touch "$dir/.done"; }
    if [ "$name" = androidx-test-monitor ]; then
        # Test-only: surefire puts this jar on its class path (pom.xml).
        mkdir -p "$target/libs/$name"; cp "$dir/classes.jar" "$target/libs/$name/"; continue
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    if [ -d "$dir/res" ] && [ -f "$dir/AndroidManifest.xml" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=()
[ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
    "${res[@]}" "${extra[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.evrebex.lizhi
PROPS
