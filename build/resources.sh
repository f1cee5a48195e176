#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that Maven copied to
# target/aars (classes.jar and libs/*.jar into target/classes, which is on every class path), then
# packages src/main/AndroidManifest.xml,
# src/main/res and the unpacked AARs' res/ with Debian's aapt into the resource APK that
# Robolectric reads (binary mode), and writes the R class of every package in build/r-packages.txt
# and of every AAR.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
aars=$target/aars
out=$target/aapt
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out" "$gen"
mkdir -p "$out/res" "$out/assets" "$gen" "$target/test-classes/com/android/tools"
# the app's own assets (fonts the widgets load by name)
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$out/assets/"

packages=$(grep -v '^#' "$base/build/r-packages.txt" | tr -s '\n' ' ')
cp -r "$base/src/main/res" "$out/main-res"
python3 "$base/build/public.py" "$base/src" "$base/src/main/res" "$out/main-res/values/public.xml"
res_args=(-S "$out/main-res")
mkdir -p "$target/classes"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # built against the old support library: its names become AndroidX ones, as Jetifier does
    if unzip -p "$jar" '*.class' 2>/dev/null | grep -ac 'android/support/' >/dev/null; then
      java -cp "$(ls "$target"/jetify/*.jar | paste -sd:)" "$base/build/Jetify.java" "$jar"
    fi
    unzip -qo "$jar" -d "$target/classes"
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages $pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$out/res/$name"
    # aapt2-built AARs write <id name="x"/>, which Debian's aapt refuses
    find "$out/res/$name" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    # androidx.core 1.7+ lists the framework attribute android:lStar (API 31) in its
    # ColorStateListItem styleable; the Android 10 framework that aapt links against has none.
    # A local float attribute named android_lStar keeps the styleable's field
    # (R.styleable.ColorStateListItem_android_lStar, read by ColorStateListInflaterCompat);
    # nothing sets it, as on a framework without lStar.
    find "$out/res/$name" -path '*/values*' -name '*.xml' \
      -exec sed -i 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|g' {} +
    # constraintlayout 2.x gives framework attributes a format inside a styleable
    # (android:translationX); Debian's aapt reads that as a second definition.
    find "$out/res/$name" -path '*/values*' -name '*.xml' \
      -exec sed -i 's|<attr format="[a-z|]*" name="android:|<attr name="android:|g' {} +
    res_args+=(-S "$out/res/$name")
  fi
done
extra=$(echo $packages | tr ' ' '\n' | sort -u | grep -vx 'com.didiglobal.fleet' | paste -sd: -)

aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$out/assets" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_custom_package=com.didiglobal.fleet
PROPS
