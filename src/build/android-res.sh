#!/bin/bash
# Packages the Android resources with Debian's aapt (1), as the Android build would:
# unzips every AAR in <build dir>/aars (classes.jar for the class paths, res/ for aapt), then one aapt call
# writes <build dir>/resources.ap_ (what Robolectric loads) and the R classes of the library packages.
# The committed R.java files stay the R classes of the project's own packages: res/values/public.xml pins their ids.
# usage: android-res.sh <manifest> <app res dir> <build dir> <fw-extra dir>
set -euo pipefail
manifest=$1; appres=$2; out=$3; fwextra=$4
fw=/usr/share/android-framework-res/framework-res.apk
# framework attrs newer than framework-res.apk (API 29) that library resources name, pinned to their real ids
aapt package -f -x -M "$fwextra/AndroidManifest.xml" -S "$fwextra/res" -F "$out/fw-extra.apk"
rm -rf "$out/generated-sources/r"; mkdir -p "$out/aar" "$out/generated-sources/r"
S_ARGS=(); PKGS=()
shopt -s nullglob
for a in "$out"/aars/*.aar; do
  n=$(basename "$a" .aar); d=$out/aar/$n
  if [ ! -f "$d/.done" ] || [ "$a" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    [ ! -d "$d/res" ] || python3 "$(dirname "$0")/aapt1-fix.py" "$d/res"
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=(--auto-add-overlay)
# the app's assets (the SDK's data files, the chat fonts), packaged like the resources so that AssetManager finds them
[ ! -d "$(dirname "$appres")/assets" ] || EXTRA+=(-A "$(dirname "$appres")/assets")
[ ${#PKGS[@]} -eq 0 ] || EXTRA+=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
aapt package -f -M "$manifest" -S "$appres" "${S_ARGS[@]}" "${EXTRA[@]}" \
  -I "$fw" -I "$out/fw-extra.apk" -F "$out/resources.ap_" -m -J "$out/generated-sources/r" 2>&1 \
  | { grep -v -e 'entry index(' -e '^$' || true; }
test -f "$out/resources.ap_"
