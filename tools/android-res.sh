#!/usr/bin/env bash
# Android build steps that plain Maven lacks, run by exec-maven-plugin in generate-sources:
#  1. unpack every AAR dependency (lists written by dependency:build-classpath) into target/aar/<name>/
#  2. make AAR classes visible: classes.jar (+ libs/*.jar) unzipped into target/classes
#     (test-only AARs such as androidx.test:monitor into target/test-classes)
#  3. patch AAR resources for aapt 1 (aapt2-only syntax), prepare the app's res
#  4. link everything with Debian's aapt 1 against framework-res.apk (API 29) -> target/resources.ap_
#     and R.java for every AAR package that has resources (--extra-packages)
#  5. pin each existing resource to the id the committed R.java gives it, and check aapt agrees
#  6. write com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
BASE=$(cd "${1:?usage: android-res.sh <basedir>}" && pwd)
T=$BASE/target
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

command -v "$AAPT" >/dev/null || { echo "android-res: $AAPT not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$T/aar" "$T/res-app" "$T/aapt-gen" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/aapt-gen" "$T/generated-sources/aapt"

aars() { tr ':' '\n' < "$1" | grep '\.aar$' | sort -u || true; }
aars "$T/aar-main.list" > "$T/aar-main.txt"
aars "$T/aar-test.list" | comm -23 - "$T/aar-main.txt" > "$T/aar-testonly.txt"

unpack() { # <aar> <classes-dir>
  local n; n=$(basename "$1" .aar)
  mkdir -p "$T/aar/$n"
  unzip -q -o "$1" -d "$T/aar/$n"
  for j in "$T/aar/$n/classes.jar" "$T/aar/$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  echo "$n"
}

S_ARGS=(); PKGS=()
while read -r f; do
  n=$(unpack "$f" "$T/classes")
  d=$T/aar/$n
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 does not know <id name=".."/>, format= on android: attrs, or forward @id/ references
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    S_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < "$T/aar-main.txt"
while read -r f; do unpack "$f" "$T/test-classes" >/dev/null; done < "$T/aar-testonly.txt"

# The app's res: aapt 1 has no res/navigation type -> move graphs to res/xml and alias them as type navigation;
# ids pinned in public.xml must be declared in values before aapt reads public.xml.
cp -r "$BASE/src/main/res" "$T/res-app"
R=$T/res-app
find "$R" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
if [ -d "$R/navigation" ]; then
  mkdir -p "$R/xml" "$R/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for g in "$R"/navigation/*.xml; do
      n=$(basename "$g" .xml); mv "$g" "$R/xml/navigation_graph_$n.xml"
      echo "    <item type=\"navigation\" name=\"$n\">@xml/navigation_graph_$n</item>"
    done; echo '</resources>'; } > "$R/values/generated_navigation.xml"
  rmdir "$R/navigation"
fi
# Pin every resource that exists to the id the committed R.java gives it (res/values/public.xml)
HAND=$BASE/src/main/java/${APP_PKG//.//}/R.java
python3 - "$HAND" "$R" "$BASE/src/main/res" <<'PY'
import os, re, sys, glob
hand, res, src = sys.argv[1:]
entries = []
cls = None
for line in open(hand):
    m = re.search(r'class (\w+)\s*\{', line)
    if m: cls = m.group(1)
    m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
    if m: entries.append((cls, m.group(1), m.group(2)))
text = ""
for f in glob.glob(res + "/**/*.xml", recursive=True):
    text += open(f, encoding="utf-8").read()
def exists(t, n):
    if t == "navigation":
        return os.path.exists(f"{src}/navigation/{n}.xml")
    if t in ("layout", "menu", "drawable", "mipmap", "xml"):
        return bool(glob.glob(f"{res}/{t}*/{n}.*"))
    if t == "id":
        return f'@+id/{n}"' in text or f'type="id" name="{n}"' in text
    names = re.findall(r'<' + t + r'\s+name="([^"]+)"', text)
    return n in {x.replace(".", "_") for x in names}
styles = {x.replace(".", "_"): x for x in re.findall(r'<style\s+name="([^"]+)"', text)}
kept = [(t, styles[n] if t == "style" else n, i) for t, n, i in entries if exists(t, n)]
with open(res + "/values/public.xml", "w") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for t, n, i in kept:
        out.write(f'    <public type="{t}" name="{n}" id="{i}"/>\n')
    out.write('</resources>\n')
with open(res + "/values/generated_public_ids.xml", "w") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for t, n, i in kept:
        if t == "id":
            out.write(f'    <item type="id" name="{n}"/>\n')
    out.write('</resources>\n')
print(f"android-res: {len(kept)} of {len(entries)} R.java ids pinned (the resources that exist)")
PY

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA=$(IFS=:; echo "${PKGS[*]}")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$R" "${S_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$T/aapt-gen" --output-text-symbols "$T" \
  -F "$T/resources.ap_"

# keep the hand-written app R; use aapt's only for the check
APP_DIR=${APP_PKG//.//}
mv "$T/aapt-gen/$APP_DIR/R.java" "$T/aapt-app-R.java"
cp -r "$T/aapt-gen/." "$T/generated-sources/aapt/"

extract() { awk '/class [A-Za-z_]+ *\{/{match($0,/class [A-Za-z_]+/); c=substr($0,RSTART+6,RLENGTH-6)}
                 /int [A-Za-z0-9_]+ *= *0x/{line=$0; sub(/.*int /,"",line); sub(/;.*/,"",line); gsub(/ /,"",line); print c"."line}' "$1" | sort; }
extract "$HAND" > "$T/r-hand.txt"; extract "$T/aapt-app-R.java" > "$T/r-aapt.txt"
grep -o 'type="[a-z]*" name="[^"]*"' "$R/values/public.xml" | sed -E 's#type="([a-z]*)" name="([^"]*)"#\1.\2#; s#\.#_#2g' | sort > "$T/r-pinned.txt"
MISMATCH=$(while read -r k; do grep -qxF "$(grep "^$k=" "$T/r-hand.txt")" "$T/r-aapt.txt" || echo "$k"; done < "$T/r-pinned.txt")
if [ -n "$MISMATCH" ]; then
  echo "android-res: aapt's ids disagree with R.java for:" >&2
  for m in $MISMATCH; do echo "  R.$m  R.java: $(grep "^$m=" "$T/r-hand.txt")  aapt: $(grep "^$m=" "$T/r-aapt.txt")" >&2; done
  exit 1
fi
echo "android-res: $(wc -l < "$T/r-pinned.txt") resources have R.java's ids"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
EOF
echo "android-res: $(wc -l < "$T/aar-main.txt") AARs, ${#PKGS[@]} library R packages, $(wc -l < "$T/aar-testonly.txt") test-only AARs"
