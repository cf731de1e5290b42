#!/usr/bin/env bash
# Maven's part for Android: unpacks the AARs that copy-dependencies left in target/aars,
# puts their classes on the class path, and runs Debian's aapt over the manifest, res/ and
# assets/ of the app and of each AAR. aapt writes the R classes of the app and of every
# library package with one set of ids, and the resource APK that Robolectric reads.
# Usage: android-resources.sh <project dir> <target dir>
set -euo pipefail
base=$1; target=$2
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars; gen=$target/generated-sources/aapt
mkdir -p "$target/classes" "$target/test-classes" "$gen"

unpack() { # <aar dir> <classes dir>
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
  done
  return 0
}
unpack "$aars/main" "$target/classes"
unpack "$aars/test" "$target/test-classes"

# The app's resources first; each AAR's after them, as overlays.
res=(-S "$base/src/main/res")
packages=com.zennevex.shikamaru.presentation:com.zennevex.imdelegate:io.rong.imkit
for dir in "$aars"/main/*/; do
  # androidx.core repeats support-compat's resources in other formats; only its classes are used.
  case "$dir" in */androidx.*) continue ;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && packages=$packages:$pkg
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" "${assets[@]}" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$packages"

# Robolectric reads the resource APK from its test config on the test class path.
config=$target/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$config")"
cat > "$config" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.zennevex.shikamaru
PROPS
