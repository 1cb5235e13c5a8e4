#!/bin/sh
# Links the app's resources with the unpacked AARs' into R classes and target/resources.ap_.
set -e
t=target; libs=../libs/target/aar; src=../src/main
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
res=$(for d in $libs/*/res; do printf ' -S %s' "$d"; done)
pkgs=$(for m in $libs/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m"; done | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M $src/AndroidManifest.xml -S $src/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "$pkgs"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$t/resources.ap_" "$PWD/$src/AndroidManifest.xml" com.dorritor.in.catalogue \
  > $t/test-classes/com/android/tools/test_config.properties
