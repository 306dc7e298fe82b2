#!/usr/bin/env bash
# Puts the AARs' classes on the class path, links the app's and the AARs' resources with aapt
# into R and resources.ap_, and writes Robolectric's test config. $1 = Maven's target directory.
set -euo pipefail
T=$1
explode() {  # explode <dir with .aar files> <classes dir>
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    d=${aar%.aar}; rm -rf "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
explode "$T/aar" "$T/classes"; explode "$T/aar-test" "$T/test-classes"
res=() pkgs=()
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_resource_apk=$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
