#!/bin/bash
# Android resources without Gradle or the SDK, for Robolectric's binary resources mode.
# exec-maven-plugin runs it in generate-sources, after maven-dependency-plugin copied the
# AAR dependencies to target/aar-main (compile+runtime) and target/aar-test (test only).
#   bash android-res.sh <basedir> <build dir>
# Needs Debian's aapt (ships /usr/bin/aapt2 2.19) and android-framework-res (API 29).
set -euo pipefail
B=$(cd "$1" && pwd); T=$(cd "$2" && pwd)
AAPT2=${AAPT2:-aapt2}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
PKG=app.mvpn
W=$T/android
rm -rf "$W" "$T/generated-sources/r"
mkdir -p "$W/x" "$W/flat" "$W/r" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

# 1. unpack AARs; classes.jar (+ libs/*.jar) go straight into target/classes or target/test-classes
LIBFLAGS=(); EXTRA=""
unpack() { # $1 = folder of .aar files, $2 = class output folder, $3 = yes to use its resources
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar); d=$W/x/$n
    mkdir -p "$d"; (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && (cd "$2" && jar xf "$j"); done
    [ "$3" = yes ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      "$AAPT2" compile --dir "$d/res" -o "$W/flat/$n.zip"
      LIBFLAGS+=(-R "$W/flat/$n.zip")
    fi
    if [ -s "$d/R.txt" ]; then  # the library has R symbols: it needs its own R class at run time
      EXTRA="$EXTRA${EXTRA:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
  done
}
unpack "$T/aar-main" "$T/classes" yes
unpack "$T/aar-test" "$T/test-classes" no

# foregroundServiceType="systemExempted" (API 34) is unknown to the API 29 framework-res: aapt2
# links a copy without it; Robolectric reads the manifest itself
sed 's/android:foregroundServiceType="[^"]*"//' "$B/src/main/AndroidManifest.xml" > "$W/AndroidManifest.xml"

# 2. app resources; library flats are overlays (-R), the app's come last and win
"$AAPT2" compile --dir "$B/src/main/res" -o "$W/flat/app.zip"
link() {
  "$AAPT2" link -I "$FW" --manifest "$W/AndroidManifest.xml" --auto-add-overlay \
    "${LIBFLAGS[@]}" -R "$W/flat/app.zip" "$@"
}
# pass 1 only learns the real names (field Theme_MVPN is style Theme.MVPN)
link -o "$W/pass1.ap_" --emit-ids "$W/names.txt"

# 3. stable ids: every int field of the committed R.java whose resource exists (not styleable)
awk '/class [A-Za-z_]+/ { for (i = 1; i <= NF; i++) if ($i == "class") { c = $(i+1); sub(/[^A-Za-z_].*/, "", c) } }
     c != "styleable" && /int [A-Za-z0-9_]+ *= *(0x)?[0-9a-fA-F]+ *;/ {
       s = $0; sub(/.*int /, "", s); gsub(/[ ;]/, "", s); split(s, kv, "="); print c, kv[1], kv[2] }' \
  "$B/src/main/java/${PKG//.//}/R.java" |
while read -r type field value; do
  case $value in 0x*|0X*) hex=$value ;; *) hex=$(printf '0x%08x' "$value") ;; esac  # aapt2 wants hex
  name=$(awk -v t="$PKG:$type/" -v f="$field" 'index($1, t) == 1 { n = substr($1, length(t) + 1);
           m = n; gsub(/[.-]/, "_", m); if (m == f) { print n; exit } }' "$W/names.txt")
  if [ -n "$name" ]; then echo "$PKG:$type/$name = $hex"; else echo "android-res.sh: no resource for R.$type.$field" >&2; fi
done > "$W/stable-ids.txt"

# 4. pass 2, the real link: resources.ap_ (+ assets) and one R.java per package, same ids
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
link -o "$T/resources.ap_" "${ASSETS[@]}" --stable-ids "$W/stable-ids.txt" \
  --java "$W/r" --extra-packages "$EXTRA" --emit-ids "$W/ids.txt"
# compile the library R classes, not app.mvpn.R (the committed one is used; generated stays for checks)
(cd "$W/r" && find . -name R.java ! -path "./${PKG//.//}/R.java" -exec cp --parents {} "$T/generated-sources/r/" \;)

# 5. where Robolectric finds them (it reads this file from the test class path)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$PKG
EOF
