#!/usr/bin/env bash
# Unpacks the AAR dependencies and runs aapt: R classes for the app and the libraries, and the resource apk
# that Robolectric reads. Called by Maven in generate-sources: aapt.sh <project dir> <build dir>
set -euo pipefail
base=$1; out=$2
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=(-S "$base/src/main/res")
pkgs=()
unpack() { # <aar> <classes dir>
  local dir="${1%.aar}"
  if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
    rm -rf "$dir"; unzip -qo "$1" -d "$dir"
  fi
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # exit 11: a jar with nothing but META-INF (an umbrella AAR)
    [ -f "$j" ] && { unzip -qo "$j" -d "$2" || [ $? -eq 11 ]; }
  done
  return 0
}
for aar in "$out"/aar/*.aar; do
  unpack "$aar" "$out/classes"
  dir="${aar%.aar}"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ] && [ -f "$dir/classes.jar" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    n=$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\$" || true)
    [ -n "$pkg" ] && [ "$n" -gt 0 ] && pkgs+=("$pkg")
  fi
done
for aar in "$out"/aar-test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$out/test-classes"; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" ${extra:+--extra-packages "$extra"}
