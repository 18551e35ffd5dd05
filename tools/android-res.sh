#!/usr/bin/env bash
# Unpacks the AAR libraries onto the class paths and makes R and the resource package with Debian's aapt.
set -euo pipefail
T=${1:-target}; RES_ARGS=(); PKGS=()
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r
for f in $T/aar-files/main/*.aar $T/aar-files/test/*.aar; do
  n=$(basename "$f" .aar); out=$T/classes
  if [[ $f == $T/aar-files/test/* ]]; then [ -e "$T/aar-files/main/$n.aar" ] && continue; out=$T/test-classes; fi
  d=$T/aars/$n; rm -rf "$d"; unzip -qqo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d $out -x 'META-INF/*' '*module-info.class'
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  --output-text-symbols $T -F $T/resources.ap_
