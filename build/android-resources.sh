#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that target/aar holds, puts their classes on the class
# path (target/classes; Robolectric's own test AARs into target/test-classes), and makes the R classes and
# the resource apk with aapt2 from the AARs' res/ and src/main/res. Robolectric reads the apk through
# com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar-unpacked" "$t/flat" "$t/generated-sources/r"

# Resource libraries, lowest first: each later one may override the ones before it.
order="support-compat support-media-compat coordinatorlayout transition recyclerview-v7 appcompat-v7
cardview-v7 design constraint-layout drawee vlayout oss-android-sdk"

packages=""
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-unpacked/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case "$name" in
      androidx.test.*) dest="$t/test-classes" ;;
      *) dest="$t/classes" ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$t/flat/$name.zip"
    fi
    touch "$dir/.done"
  fi
done

overlays=()
for lib in $order; do
  for zip in "$t"/flat/*."$lib"-[0-9]*.zip; do
    [ -f "$zip" ] || continue
    name=$(basename "$zip" .zip)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar-unpacked/$name/AndroidManifest.xml" | head -1)
    packages="$packages${packages:+:}$pkg"
    overlays+=(-R "$zip")
  done
done

rm -f "$t/flat/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$t/flat/app.zip"
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  "${overlays[@]}" -R "$t/flat/app.zip" -A "$base/src/main/assets" --auto-add-overlay \
  --extra-packages "$packages" --java "$t/generated-sources/r" -o "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.interheart.meiwy
EOF
