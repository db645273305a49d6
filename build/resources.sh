#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes.jar on the class path
# (test-only ones under test-classes), makes R and the resource apk with Debian's aapt from src/main/res
# and the AARs' res/, writes the test_config.properties Robolectric reads, and builds the stand-ins'
# native libraries from stubs/*.c.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/native
res_args=() packages=()
for aar in $t/test-aars/*.aar; do
  name=$(basename "$aar" .aar) dir=$t/aar/$(basename "$aar" .aar)
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  dest=$t/test-classes; [[ -f $t/aars/$name.aar ]] && dest=$t/classes
  [[ -f $dir/classes.jar ]] && unzip -qqo "$dir/classes.jar" -d "$dest"
  if [[ $dest == $t/classes && -d $dir/res && -n $(ls -A "$dir/res") ]]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
extra=(); ((${#packages[@]})) && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I $framework -J $t/generated-sources/r "${extra[@]}" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.calrelio.indian.app.police_photo_suit
PROPS
for c in stubs/*.c; do
  [[ -f $c ]] || continue
  n=$(basename "$c" .c)
  gcc -shared -fPIC -O2 -I"${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}/include" \
    -I"${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}/include/linux" \
    -o "$t/native/lib$n.so" "$c"
done
