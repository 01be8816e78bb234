#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path, res/ to aapt), then runs aapt to make R,
# the resource apk and the config Robolectric reads.  Args: target dir, framework-res.apk.
set -euo pipefail
target=$1; framework=$2; base=$(pwd)
aars=$target/aar
mkdir -p "$target/classes" "$target/aar-test-classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=(); pkgs=com.yuntian.commom
for kind in main test; do
  for aar in "$aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      if [ -f "$dir/classes.jar" ]; then
        if [ $kind = main ]; then (cd "$target/classes" && unzip -qo "$dir/classes.jar" -x 'META-INF/*'); \
        else (cd "$target/aar-test-classes" && unzip -qo "$dir/classes.jar" -x 'META-INF/*'); fi
      fi
    fi
    if [ $kind = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      pkgs=$pkgs:$pkg
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$pkgs" -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.calnenex.dyhb
PROPS
