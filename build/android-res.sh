#!/usr/bin/env bash
# Build step run by Maven (generate-sources): lays out the app's sources minus build/left-out.txt,
# unpacks the AARs' classes onto the class path, and links the resources with Debian's aapt
# into R.java and the resource apk that Robolectric loads.
set -euo pipefail
shopt -s globstar nullglob
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

# 1. the sources that are built: src/main/java less the left-out list
rm -rf "$out/app-src"; mkdir -p "$out/app-src"
cp -r "$base/src/main/java/." "$out/app-src/"
( cd "$out/app-src"
  grep -v '^\s*\(#\|$\)' "$base/build/left-out.txt" | while read -r pat; do rm -rf -- $pat; done
  find . -type d -empty -delete )

# 2. AARs: classes onto the class path, res into the link
mkdir -p "$out/classes" "$out/test-classes" "$out/aar-x"
res_dirs=(); pkgs=()
for kind in main test; do
  dest="$out/classes"; [ $kind = test ] && dest="$out/test-classes"
  for aar in "$out/aar/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    x="$out/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$x" ]; then
      mkdir -p "$x"; unzip -qo "$aar" -d "$x"
      [ -d "$x/res" ] && {
        find "$x/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        find "$x/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
        find "$x/res" -name '*.xml' ! -path '*values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      }
    fi
    for j in "$x/classes.jar" "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
    if [ $kind = main ] && [[ $(basename "$x") != com.android.support.* ]]; then
      [ -d "$x/res" ] && res_dirs+=(-S "$x/res")
      if [ -s "$x/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"); fi
    fi
  done
done

# 3. link: the app's res first, then each AAR's
gen="$out/generated-sources/aapt"; rm -rf "$gen"; mkdir -p "$gen" "$out/android"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" -J "$gen" -F "$out/android/resources.ap_"
app_r="$gen/com/lanterix/club/R.java"
sed -i -E 's/public static final class (\w+) \{/public static class \1 {/' "$app_r"

# 4. R for the libraries and for the other packages the code reads R from: nested classes extend the app's
types=$(sed -n -E 's/^    public static class (\w+) \{/\1/p' "$app_r")
for p in "${pkgs[@]}" com.yalantis.ucrop com.vanniktech.ui; do
  [ "$p" = com.lanterix.club ] && continue
  d="$gen/${p//.//}"; mkdir -p "$d"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends com.lanterix.club.R.$t {}"; done
    echo "}"; } > "$d/R.java"
done
