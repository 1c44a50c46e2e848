#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource package with Debian's aapt.
# Called by the pom in generate-sources with the build directory.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
JETIFIED=$T/jetified/material-dialogs-core-0.9.6.0.aar
list() { tr ':' '\n' < "$1" | grep . | sed "s#.*/material-dialogs/core/0.9.6.0/.*#$JETIFIED#"; }

# Unpacks an AAR: classes into $2, res (with the fixes aapt 10 needs) and assets kept aside.
unpack() {
  local aar=$1 classes=$2 d
  d=$T/aar/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" "$classes" && unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  rm -rf "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA "$classes"/META-INF/*.DSA "$classes"/module-info.class
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    echo "-S $d/res" >> "$T/aar/args"
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/assets/"; fi
  local pkg
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$" > /dev/null; then
    echo "$pkg" >> "$T/aar/packages"
  fi
}

if ! cmp -s "$T/aars.txt" "$T/aar/stamp" 2>/dev/null; then
  rm -rf "$T/aar" "$T/assets" && mkdir -p "$T/aar" "$T/assets"
  : > "$T/aar/args"; : > "$T/aar/packages"
  for aar in $(list "$T/aars.txt"); do unpack "$aar" "$T/classes"; done
  for aar in $(list "$T/aars-test.txt" | grep -vxF -f <(list "$T/aars.txt")); do unpack "$aar" "$T/test-classes"; done
  cp "$T/aars.txt" "$T/aar/stamp"
fi

mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" \
  $(cat "$T/aar/args") -A "$T/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/aapt" --custom-package com.ixrerel.pdfutility \
  --extra-packages "$(sort -u "$T/aar/packages" | paste -sd:)" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ixrerel.pdfutility
PROPS
