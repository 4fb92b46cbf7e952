#!/usr/bin/env bash
# Makes R.java and resources.ap_ with Debian's aapt; unpacks the AARs' classes.
# $1 = target dir, $2 = generated-sources dir for R.java
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$1; gen=$2
mkdir -p "$gen" "$out/classes" "$out/aar-res"
res_args=(-S "$top/src/main/res")
pkgs=()
for aar in "$out"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$out/aar-res/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
  [ -f "$dir/classes.jar" ] && (cd "$out/classes" && unzip -qo "$dir/classes.jar" -x 'META-INF/*')
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -exec sed -i -e '/"android:lStar"/d' -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res_args+=(-S "$dir/res")
  fi
done
for aar in "$out"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  unzip -p "$aar" classes.jar > "$out/test-aars/$(basename "$aar" .aar | sed 's/-[0-9].*//')-classes.jar"
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} -J "$gen" -F "$out/resources.ap_" \
  -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$top/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk
