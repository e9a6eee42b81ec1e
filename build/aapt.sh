#!/bin/bash
# Debian's aapt makes R.java for the app and for every library package whose R is used, from the
# app's res and the AARs' res together, and packages the compiled resources for Robolectric's
# binary resource mode (target/resources.ap_, named in com/android/tools/test_config.properties).
set -e
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
gen=target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" target/test-classes/com/android/tools
own=com.ralvelor.platform.uikit:com.ralvelor.platform.httplogtool:hc.mhis.paic.com.essclibrary:com.syvanix.lib_three_way_login:com.syvanix.lib_unionpay
res=(-S src/main/res); packages=$own
for d in target/aar/main/*/; do

  [[ -d $d/res ]] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages=$packages:$p
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$framework" \
  --custom-package com.ralvelor.smartcity --extra-packages "$packages" \
  -J "$gen" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.ralvelor.smartcity
PROPS
# aapt writes Manifest.java for the custom permissions; the project's own Manifest.java stands.
find "$gen" -name Manifest.java -delete
