#!/bin/bash
# Runs in generate-sources (exec-maven-plugin, see pom.xml). Needs Debian's package "aapt".
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}:
#     classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test scope),
#     res/ + AndroidManifest.xml into target/aars/<name>/
#  2. compiles src/main/res + every AAR's res/ with aapt (v1) into target/app-res.ap_ and writes
#     R.java for the app package and for every AAR package (--extra-packages) to target/generated-sources/r
# usage: android-prepare.sh BASEDIR BUILDDIR APP_PACKAGE AAPT LINK_TARGET
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 AAPT=$4 FRAMEWORK=$5
AARS=$OUT/aars
command -v "$AAPT" >/dev/null || { echo "ERROR: $AAPT not found: apt-get install -y aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "ERROR: aapt link target $FRAMEWORK not found" >&2; exit 1; }

# 1. AARs
mkdir -p "$AARS"
for scope in main test; do
  case $scope in main) CLS=$OUT/classes ;; test) CLS=$OUT/test-classes ;; esac
  mkdir -p "$CLS"
  STAMP=$CLS/.aar-classes   # re-unzip classes after a clean of target/classes
  for f in "$OUT/aar-files/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d=$AARS/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$f" 'classes.jar' 'libs/*' 'R.txt' 'AndroidManifest.xml' 'res/*' -d "$d" 2>/dev/null || true
      # aapt2-only shorthand <id name="x"/> -> aapt (v1) <item type="id" name="x"/>
      [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id (name="[^"]*")[[:space:]]*/>#<item type="id" \1/>#g' {} +
      rm -f "$STAMP"
    fi
    echo "$d" >> "$STAMP.list.tmp"
  done
  if [ ! -f "$STAMP" ]; then
    while read -r d; do
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLS"; done
    done < "$STAMP.list.tmp"
    touch "$STAMP"
  fi
  rm -f "$STAMP.list.tmp"
done

# Debian's framework-res.apk is API 29: it has no android:lStar (API 31), which androidx.core declares
if [ "$(basename "$FRAMEWORK")" = framework-res.apk ]; then
  { grep -rl 'name="android:lStar"' "$AARS"/*/res 2>/dev/null || true; } | xargs -r sed -i '/<attr name="android:lStar"\/>/d'
fi

# 2. resources: app res first (first -S wins), then each AAR's res; one R class per AAR package
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$AARS"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "${d%/}/res"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$OUT/app-res.ap_" \
  --custom-package "$PKG" --extra-packages "$EXTRA"
echo "android-prepare: $(ls "$AARS" | wc -l) AARs, $(( ${#RES_ARGS[@]} / 2 )) res dirs -> $OUT/app-res.ap_; R for $PKG + $(echo "$EXTRA" | tr ':' '\n' | wc -l) AAR packages"
