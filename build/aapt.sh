#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar: their classes go into target/classes, their resources are
# linked with the app's by aapt into target/resources.ap_ and R. Then builds the vellara-jni stand-in with gcc.
set -e
cd "$(dirname "$0")/.."
A=target/aar; mkdir -p target/classes target/generated-sources/r target/native
S=""; P=""
for a in $A/*.aar; do
  n=${a%.aar}; mkdir -p $n; unzip -o -q $a classes.jar 'res/*' AndroidManifest.xml -d $n 2>/dev/null || true
  [ -f $n/classes.jar ] && unzip -o -q $n/classes.jar -x "META-INF/*" -d target/classes 2>/dev/null || true
  [ -d $n/res ] && S="$S -S $n/res"
  p=$(grep -o 'package="[^"]*"' $n/AndroidManifest.xml | cut -d'"' -f2)
  case ":$P:" in *":$p:"*) ;; *) P="$P:$p";; esac
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
bash build/jni.sh
