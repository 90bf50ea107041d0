#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the AARs' classes on the class path, makes
# the R classes with Debian's aapt, and builds the native stand-in for libutility.
# Argument: the JDK's home, for the JNI headers.
set -euo pipefail
java_home=$1
target=target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/native"

# AAR -> its own folder; classes.jar (and libs/*.jar) -> the class path folder.
unpack() { # aar, class folder
  local dir="$target/aar/unpacked/$(basename "$1" .aar)"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
  done
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do unpack "$aar" "$target/test-classes"; done

# R classes: the app's own packages that read R, and every AAR's package.
packages=com.sina.weibo.watch.main:com.sina.weibo.watch.feed:com.sina.weibo.watch.account:com.sina.weibo.watch.gallery:com.sina.weibo.watch.foundation
res_args=(-S src/main/res)
for aar in "$target"/aar/main/*.aar; do
  dir="$target/aar/unpacked/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.ap_"

# The native library that UtilitySo loads: a JNI stand-in.
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libutility.so" stubs/native/utility.c
