#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks each AAR's classes into target/classes,
# fixes its resources for Debian's aapt v1, then links the app's res/ with them into target/app.ap_
# and generates R for the app, every library package and com.pdftron.pdf.tools.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
rm -rf $T/aar $T/gen-ids $T/generated-sources/r
mkdir -p $T/aar $T/gen-ids/values $T/generated-sources/r $T/classes
res=(-S src/main/res)
pkgs=com.pdftron.pdf.tools
i=0
for aar in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$i; i=$((i + 1))
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res $T/aar/*/res 2>/dev/null | sed 's/@+id\///' | sort -u |
    sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'
} > $T/gen-ids/values/ids.xml
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
for a in $T/aar/*/assets; do [ -d "$a" ] && assets+=(-A "$a"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -S $T/gen-ids "${assets[@]}" \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/app.ap_
