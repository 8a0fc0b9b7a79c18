#!/usr/bin/env bash
# Run by Maven (maven-antrun-plugin) in generate-sources: aar.sh <local repository> <framework-res.apk> <aar>...
# Opens each AAR into target/aar/<groupId>.<artifactId>/ and its classes into target/classes
# (androidx.test ones into target/test-classes), then links the app's resources with the AARs'
# through aapt into target/generated-sources/r (R.java) and target/resources.ap_.
set -euo pipefail
repo=$1 framework=$2
shift 2
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
res=() packages=()
for aar in "$@"; do
  rel=${aar#"$repo"/}
  path=$(dirname "$(dirname "$rel")")
  group=$(dirname "$path" | tr / .)
  out=target/aar/$group.$(basename "$path")
  unzip -qo "$aar" -d "$out"
  classes=target/classes
  [[ $group == androidx.test* ]] && classes=target/test-classes
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
  done
  [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && res+=(-S "$out/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I "$framework" --extra-packages "$extra" -F target/resources.ap_
