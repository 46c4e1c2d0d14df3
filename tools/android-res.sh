#!/usr/bin/env bash
# Android build step for Maven (no Gradle, no SDK). Run by exec-maven-plugin in generate-sources,
# cwd = project basedir, $1 = extra R packages (colon-separated).
#  1. unpacks every AAR listed in target/aar-list.txt (written by dependency:build-classpath in
#     initialize): classes.jar (+ libs/*.jar) into target/classes, so kotlinc, javac and surefire see them;
#  2. unpacks the pre-AndroidX jars of target/jetify-list.txt (glide 3) there too, and rewrites the old
#     android.support names left in them and in pre-AndroidX AARs (arouter-api) - tools/jetify.py;
#  3. aapt (v1, Debian): app res + every AAR's res -> R.java for the manifest package, the extra
#     packages and every AAR's package (all with the same ids), and the resources APK for Robolectric;
#  4. copies R to R2 for the packages whose ButterKnife code names R2, and compiles them into target/classes;
#  5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
EXTRA_PKGS=${1:-}
B=$(pwd); T=$B/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$B/src/main/AndroidManifest.xml
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android-res.sh: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/generated-sources/r" "$T/aapt"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/aapt" "$T/test-classes/com/android/tools"

res_args=(); [ -d "$B/src/main/res" ] && res_args+=(-S "$B/src/main/res")   # app first = highest priority
pkgs=()
IFS=: read -ra aars <<< "$(tr -d '\r\n' < "$T/aar-list.txt")"
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"   # keeps META-INF/*.kotlin_module (Kotlin top-level functions)
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that aapt (v1) rejects: <id name=".."/>, formats re-declared on android: attrs,
    # and forward references to ids (@id/x used before @+id/x)
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#="@id/#="@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
IFS=: read -ra jars <<< "$(tr -d '\r\n' < "$T/jetify-list.txt")"
for j in "${jars[@]}"; do [ -n "$j" ] && unzip -qo "$j" -d "$T/classes"; done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# arouter-api (and other pre-AndroidX AARs) still name android.support classes: rewrite them like Jetifier
python3 "$B/tools/jetify.py" "$T/classes"

[ -n "$EXTRA_PKGS" ] && IFS=: read -ra extra <<< "$EXTRA_PKGS" && pkgs+=("${extra[@]}")
# a package whose R class the sources hold already (com.tencent.rtmp.liteavsdk) gets no second copy
extra_list=$(for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do [ -f "$B/src/main/java/${p//.//}/R.java" ] || echo "$p"; done | paste -sd:)

assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$extra_list" \
  -F "$T/aapt/resources.ap_"

# R2: ButterKnife's copy of R for the library modules that name it
for p in com.belvabex.bulter.tenement com.belvabex.butler com.belvabex.life com.belvabex.mine com.belvabex.neighbours com.belvabex.user; do
  d=$T/generated-sources/r/${p//.//}
  sed -e 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
find "$T/generated-sources/r" -name 'R*.java' > "$T/aapt/r-sources.txt"
javac --release 8 -nowarn -encoding UTF-8 -d "$T/classes" @"$T/aapt/r-sources.txt"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/aapt/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
echo "android-res.sh: ${#aars[@]} AARs, $(wc -l < "$T/aapt/r-sources.txt") R classes, $(du -h "$T/aapt/resources.ap_" | cut -f1) resources APK"
