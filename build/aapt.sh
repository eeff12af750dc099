#!/bin/bash
# Compiles the app's resources together with the res/ folders of every unpacked AAR into one
# resources apk and writes R.java for the R package and for each AAR's package.
# usage: aapt.sh <manifest> <app res dir> <dir of unpacked AARs, one subdir each> <R.java out dir> <apk out> <R package> [assets dir]
set -euo pipefail
manifest=$1; appres=$2; aars=$3; rout=$4; apk=$5; rpkg=$6; assets=${7:-}
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }
apppkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
resargs=()
assetargs=()
if [ -n "$assets" ] && [ -d "$assets" ]; then assetargs=(-A "$assets"); fi
pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ] && [ "$p" != "$apppkg" ] && [ "$p" != "$rpkg" ]; then pkgs+=("$p"); fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$rout"; mkdir -p "$rout" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" --custom-package "$rpkg" \
  -S "$appres" "${resargs[@]}" "${assetargs[@]}" \
  --extra-packages "$extra" \
  -J "$rout" -F "$apk"
# the sources hold the app's own Manifest class (co/galtefen/Manifest.java)
rm -f "$rout/${rpkg//.//}/Manifest.java"
