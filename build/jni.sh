#!/usr/bin/env bash
# Builds the stand-in for the native library vellara-jni (stubs/jni/vellara_jni.c) into
# target/native/libvellara-jni.so with gcc and the JDK's JNI headers (x86 and Arm alike).
set -euo pipefail
cd "$(dirname "$0")/.."
jdk=${JAVA_HOME:-}
if [ -z "$jdk" ] || [ ! -f "$jdk/include/jni.h" ]; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p target/native
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
  -o target/native/libvellara-jni.so stubs/jni/vellara_jni.c
