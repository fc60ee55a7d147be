#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied: their classes go to the class output
# folders, their res/ and packages to aapt, which makes every R class and the resource package
# that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
target=$1
framework_res=$2
cd "$(dirname "$0")/.."

unpack() { # AAR, folder for its classes
    local dir="$target/aar-unpacked/$(basename "$1" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    (cd "$dir" && jar xf "$1")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$2" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    fi
}

res=()
packages=app.tips:app.util:com.cyrebex.droidsecrettipscommon
for aar in "$target"/aar/*.aar; do
    unpack "$aar" "$target/classes"
    dir="$target/aar-unpacked/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
for aar in "$target"/test-aar/*.aar; do
    unpack "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework_res" -J "$target/generated-sources/r" -F "$target/tips.ap_" \
    --extra-packages "$packages"
