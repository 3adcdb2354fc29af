#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin:copy-dependencies has put every AAR into target/aar):
#  1. unzips each AAR's classes.jar and libs/*.jar into target/classes (META-INF kept),
#  2. unpacks each AAR's res/ to target/aar-res/<name> and patches what Debian's aapt 1 reads badly,
#  3. runs aapt: R.java for the app and every AAR package into target/generated-sources/r,
#     resource apk target/resources.ap_,
#  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Re-runs only redo what changed (stamp files in target/aar-stamps).
# Usage: scripts/android-resources.sh [project dir]
set -euo pipefail

BASE=$(cd "${1:-$(dirname "$0")/..}" && pwd)
T="$BASE/target"
AAR_DIR="$T/aar"
CLASSES="$T/classes"
AAR_RES="$T/aar-res"
STAMPS="$T/aar-stamps"
R_DIR="$T/generated-sources/r"
APK="$T/resources.ap_"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"
PACKAGE=ch.sollero.pobya

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y --no-install-recommends aapt android-framework-res unzip" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y --no-install-recommends android-framework-res" >&2; exit 1; }

mkdir -p "$CLASSES" "$AAR_RES" "$STAMPS" "$R_DIR"

# Patch an unpacked AAR res folder for aapt 1.
patch_res() {
  local res="$1" f
  # <id name="x"/> -> <item type="id" name="x"/>; drop format= on android: attrs (declare-styleable)
  find "$res" -path '*/values*/*.xml' -type f -print0 | while IFS= read -r -d '' f; do
    perl -pi -e 's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
                 s{(<attr\b[^>]*>)}{my $t = $1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge' "$f"
  done
  # a layout's @id/x used before its @+id/x: write every @id/ as @+id/ (leaves @android:id/ alone)
  find "$res" -path '*/layout*/*.xml' -type f -print0 | while IFS= read -r -d '' f; do
    sed -i -e 's#"@id/#"@+id/#g' "$f"
  done
}

# 1 + 2: unpack every AAR that is new or changed since its stamp.
shopt -s nullglob
aars=("$AAR_DIR"/*.aar)
res_args=()
packages=()
unpacked=0
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  stamp="$STAMPS/$name.stamp"
  if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
    tmp=$(mktemp -d)
    unzip -q -o "$aar" -d "$tmp"
    for jar in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$CLASSES"; fi
    done
    rm -rf "${AAR_RES:?}/$name"
    if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
      mv "$tmp/res" "$AAR_RES/$name"
      patch_res "$AAR_RES/$name"
    fi
    pkg=$(sed -n -E 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)
    echo "$pkg" > "$STAMPS/$name.pkg"
    rm -rf "$tmp"
    touch "$stamp"
    unpacked=$((unpacked + 1))
  fi
  if [ -d "$AAR_RES/$name" ]; then res_args+=(-S "$AAR_RES/$name"); fi
  pkg=$(cat "$STAMPS/$name.pkg")
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done
if [ "$unpacked" -gt 0 ]; then echo "unpacked $unpacked of ${#aars[@]} AARs into $CLASSES and $AAR_RES"; fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# 3: aapt, only when an input is newer than the last output (or the AAR set changed).
state="$T/aapt.inputs"
printf '%s\n' "${res_args[@]}" "$extra" > "$state.new"
run_aapt=no
if [ ! -f "$APK" ] || [ ! -f "$R_DIR/${PACKAGE//.//}/R.java" ] || ! cmp -s "$state.new" "$state"; then
  run_aapt=yes
elif [ -n "$(find "$MANIFEST" "$APP_RES" "$0" -newer "$APK" -print -quit)" ] \
    || [ -n "$(find "$STAMPS" -name '*.stamp' -newer "$APK" -print -quit)" ]; then
  run_aapt=yes
fi
if [ "$run_aapt" = yes ]; then
  rm -rf "$R_DIR" "$APK"
  mkdir -p "$R_DIR"
  start=$(date +%s)
  if ! "$AAPT" package -f -m --auto-add-overlay \
      -M "$MANIFEST" \
      -S "$APP_RES" "${res_args[@]}" \
      -I "$FRAMEWORK" \
      -J "$R_DIR" \
      --extra-packages "$extra" \
      -F "$APK"; then
    rm -f "$APK"
    echo "aapt failed" >&2
    exit 1
  fi
  mv "$state.new" "$state"
  echo "aapt: R.java for $PACKAGE and $(printf '%s\n' "${packages[@]}" | sort -u | wc -l) library packages, $APK ($(( $(date +%s) - start )) s)"
else
  rm -f "$state.new"
  echo "aapt: up to date"
fi

# 4: Robolectric finds the app's resources through this file on the test class path.
cfg_dir="$T/test-classes/com/android/tools"
mkdir -p "$cfg_dir"
cat > "$cfg_dir/test_config.properties.new" <<EOF
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_custom_package=$PACKAGE
EOF
if cmp -s "$cfg_dir/test_config.properties.new" "$cfg_dir/test_config.properties"; then
  rm -f "$cfg_dir/test_config.properties.new"
else
  mv "$cfg_dir/test_config.properties.new" "$cfg_dir/test_config.properties"
fi
