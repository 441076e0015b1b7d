#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (target/classes), and runs Debian's aapt over the app's and the AARs' resources,
# which writes R.java for com.ex.ltech.led and each AAR package, and target/resources.ap_.
# The manifest's ${channel} becomes the build's channel, the first argument (none if not given).
set -e
cd "$(dirname "$0")/.."
T="$PWD/target"
mkdir -p "$T/classes" "$T/empty-src" "$T/generated-sources/r" "$T/aar-x"
res_args=()
pkgs=()
for aar in "$T"/aar/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
        (cd "$T/classes" && unzip -q -o "$dir/classes.jar")
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
sed "s/\${channel}/${1:-}/" src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$T/AndroidManifest.xml" -S src/main/res "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ex.ltech.led
PROPS
