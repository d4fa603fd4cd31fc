#!/bin/bash
# Compiles res/ with Debian's aapt into target/resources.ap_ (the APK that Robolectric loads) and
# writes the libraries' R classes. Run by Maven in generate-sources, after target/aars.txt is written.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
rm -rf "$T/aar" "$T/public-res" "$GEN"
mkdir -p "$T/aar" "$T/public-res/values" "$GEN" "$T/classes"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# Each AAR: its classes (and libs/*.jar) into target/classes, its res/ and manifest under target/aar/NAME.
res_dirs=()
packages=()
IFS=: read -ra aars < "$T/aars.txt" || true
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$T/classes"
  done
  [[ -d $dir/res ]] && res_dirs+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done

# aapt2-only forms in the unpacked copies, rewritten for aapt1; public.xml pinning R.java's ids.
python3 build/resources.py "$T/aar" src/main/res src/main/java/com/valrino/app/R.java "$T/public-res/values/public.xml"

mkdir -p "$T/r-full/androidx/core"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -S "$T/public-res" -S src/main/res "${res_dirs[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/r-full" --custom-package androidx.core \
  -F "$T/resources.ap_"

# One full R (androidx.core's); every other library's R has nested classes that extend it.
base=$T/r-full/androidx/core/R.java
mkdir -p "$GEN/androidx/core"
sed -E 's/public static final class/public static class/; s/^public final class R/public class R/' "$base" \
  > "$GEN/androidx/core/R.java"
types=$(grep -oE 'public static final class [a-z_]+' "$base" | awk '{print $5}')
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [[ $pkg == androidx.core ]] && continue
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends androidx.core.R.$t {}"; done
    echo "}"
  } > "$out"
done
