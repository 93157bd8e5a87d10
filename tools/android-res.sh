#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied the AAR files
# to target/aar/main/*.aar and target/aar/test/*.aar; each is unpacked here to target/aar/{main,test}/<name>/.
#  - compiles all resources (app + every AAR's res/) with Debian's aapt (v1) against framework-res.apk,
#  - writes R.java for the app package and for every library package (--extra-packages),
#  - writes the resources apk and Robolectric's com/android/tools/test_config.properties,
#  - unpacks each AAR's classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test).
# Usage: android-res.sh <basedir> <build dir> <framework-res.apk>
set -euo pipefail
BASE=$1 TARGET=$2 FRAMEWORK=$3
APP_MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

# unpack each AAR once into a folder of its own name
for a in "$TARGET"/aar/main/*.aar "$TARGET"/aar/test/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || [ -d "$d" ]
done

# aapt v1 can't read three kinds of aapt2-era syntax found in AAR resources: rewrite them in the unpacked copies
# (the unpacked folders are remade on a clean build; each rewrite is idempotent)
#  <id name="x"/>                              -> <item type="id" name="x"/>   (savedstate, lifecycle-*)
#  <attr format="float" name="android:alpha"/> -> <attr name="android:alpha"/>  (constraintlayout: framework attr
#                                                  re-declared with a format: "Attribute ... has already been defined")
for f in "$TARGET"/aar/main/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  sed -i -E -e 's#<id name="([^"]*)"( */)>#<item type="id" name="\1"\2>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' "$f"
done
#  a forward reference "@id/x" in a layout (x declared further down): aapt v1 wants "@+id/x" (material, appcompat)
for f in "$TARGET"/aar/main/*/res/layout*/*.xml; do
  [ -f "$f" ] && sed -i -e 's#="@id/#="@+id/#g' "$f"
done

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
APP_PKG=$(pkg_of "$APP_MANIFEST")

# library res dirs, in priority order (left-most wins for same-named resources): higher-level libraries first
ORDER="material appcompat-resources appcompat"
res_args=() pkgs=()
add_lib() {
  local d=$1 p
  p=$(pkg_of "$d/AndroidManifest.xml")
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [[ " ${pkgs[*]-} " != *" $p "* ]] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
}
seen=" "
for name in $ORDER; do
  for d in "$TARGET"/aar/main/"$name"-[0-9]*; do [ -d "$d" ] && add_lib "$d" && seen+="$d "; done
done
for d in "$TARGET"/aar/main/*/; do d=${d%/}; [[ "$seen" == *" $d "* ]] || add_lib "$d"; done

extra=$(IFS=:; echo "${pkgs[*]}")
app_res=(-S "$APP_RES")
[ -d "$BASE/src/main/assets" ] && app_res+=(-A "$BASE/src/main/assets")

rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$APP_MANIFEST" "${app_res[@]}" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$extra" \
  --output-text-symbols "$TARGET" \
  -F "$APK"

# AAR classes onto the compile and test class paths
unpack_classes() {  # <aar dir root> <dest>
  mkdir -p "$2"
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
  done
  rm -rf "$2/META-INF"   # manifests, *.kotlin_module, proguard files of the libraries: not wanted on the class path
  return 0
}
unpack_classes "$TARGET/aar/main" "$TARGET/classes"
[ -d "$TARGET/aar/test" ] && unpack_classes "$TARGET/aar/test" "$TARGET/test-classes"

# Robolectric reads this file from the test class path
mkdir -p "$TARGET/test-classes/com/android/tools"
cp "$APP_MANIFEST" "$TARGET/AndroidManifest.xml"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$TARGET/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
echo "aapt: $(( ${#res_args[@]} / 2 )) library res folders, R for $APP_PKG and ${#pkgs[@]} library packages -> $APK"
