#!/usr/bin/env bash
# Prepares everything Android-specific that Maven cannot do by itself. Run by
# exec-maven-plugin at generate-sources (see pom.xml); can also be run by hand:
#   mvn initialize && build/android-prepare.sh <basedir> <buildDir> <appPackage> <extraPackages(colon-separated)> [excludedList]
# Needs: bash, unzip, java, aapt + android-framework-res (Debian packages).
set -euo pipefail

BASE=$(cd "$1" && pwd); OUT=$(mkdir -p "$2" && cd "$2" && pwd); APP_PKG="$3"; EXTRA_PKGS="${4:-}"
EXCLUDED="${5:-$BASE/build/excluded-sources.txt}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
TOOLS="$OUT/tools"                       # jarjar/ and kae/, filled by maven-dependency-plugin:copy
AAR="$OUT/aar"; AAR_TEST="$OUT/aar-test" # unpacked AARs
GEN="$OUT/generated-sources/r"           # R.java files (added as source root)
CLASSES="$OUT/classes"; TEST_CLASSES="$OUT/test-classes"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# 0. The sources the build compiles: src/main/java less the first-commit files that do not
#    compile yet, one path (relative to src/main/java) a line in build/excluded-sources.txt
#    (or the list given as the fifth argument).
SRC="$OUT/src-included"
rm -rf "$SRC"; cp -r "$BASE/src/main/java" "$SRC"
if [ -f "$EXCLUDED" ]; then
  { grep -v -e '^#' -e '^[[:space:]]*$' "$EXCLUDED" || true; } | while IFS= read -r f; do rm -f "$SRC/$f"; done
fi

jarjar() { # <rules> <in.jar> <out.jar>
  java -cp "$TOOLS/jarjar/*" org.pantsbuild.jarjar.Main process "$1" "$2" "$3"
}

# 1. Unpack AARs (maven-dependency-plugin has no 'aar' unarchiver) ---------------
unpack_all() { # <dir with .aar files> <dest>
  rm -rf "$2"; mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); mkdir -p "$2/$n"; unzip -q -o "$f" -d "$2/$n"
  done
}
unpack_all "$OUT/aar-files/main" "$AAR"
unpack_all "$OUT/aar-files/test" "$AAR_TEST"

# 2. Bytecode fix-ups with jarjar ------------------------------------------------
# 2a. arouter-api 1.5.2 is compiled against the old support library: "jetify" it.
for d in "$AAR"/com.alibaba.arouter-api-*; do
  [ -d "$d" ] || continue
  cat > "$OUT/jetify-arouter.rules" <<'R'
rule android.support.v4.app.ActivityCompat androidx.core.app.ActivityCompat
rule android.support.v4.app.ActivityOptionsCompat androidx.core.app.ActivityOptionsCompat
rule android.support.v4.app.Fragment androidx.fragment.app.Fragment
rule android.support.annotation.** androidx.annotation.@1
R
  jarjar "$OUT/jetify-arouter.rules" "$d/classes.jar" "$d/classes-jetified.jar"
  mv "$d/classes-jetified.jar" "$d/classes.jar"
done
# 2b. kotlin-android-extensions is built for kotlin-compiler-embeddable (shaded
#     com.intellij); kotlin-maven-plugin runs the unshaded kotlin-compiler.
echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > "$OUT/unshade-kae.rules"
jarjar "$OUT/unshade-kae.rules" "$TOOLS"/kae/kotlin-android-extensions-*.jar "$OUT/kotlin-android-extensions-unshaded.jar"

# 3. AAR classes onto the class path: unzip into target/classes (test AARs into
#    target/test-classes). META-INF/MANIFEST.MF is skipped; *.kotlin_module kept.
extract_classes() { # <aar dir> <dest>
  mkdir -p "$2"
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
extract_classes "$AAR" "$CLASSES"
extract_classes "$AAR_TEST" "$TEST_CLASSES"

# 4. Make AAPT2-era library resources acceptable to aapt (v1, Android 10) -------
find "$AAR" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
find "$AAR" -path '*/res/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +

# 5. aapt: app R (+ extra app packages), text symbols, resource apk -------------
RES_ARGS=(-S "$APP_RES")
for r in "$AAR"/*/res; do if [ -d "$r" ]; then RES_ARGS+=(-S "$r"); fi; done
rm -rf "$GEN" "$OUT/r-txt"; mkdir -p "$GEN" "$OUT/r-txt"
EXTRA_ARGS=(); if [ -n "$EXTRA_PKGS" ]; then EXTRA_ARGS=(--extra-packages "$EXTRA_PKGS"); fi
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" \
  -J "$GEN" "${EXTRA_ARGS[@]}" --output-text-symbols "$OUT/r-txt" \
  -F "$OUT/resources.ap_"

# 6. One R class per library package, holding only the symbols of its R.txt (merged
#    when several AARs share a package), with the ids of this build -- what the Android
#    Gradle plugin does. aapt's --extra-packages would give every package a full copy.
declare -A PKG_RTXT=()
for d in "$AAR"/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then PKG_RTXT[$pkg]+=" $d/R.txt"; fi
done
for pkg in "${!PKG_RTXT[@]}"; do
  case ":$APP_PKG:$EXTRA_PKGS:" in *":$pkg:"*) continue ;; esac   # aapt already wrote a full R
  mkdir -p "$GEN/${pkg//.//}"
  # shellcheck disable=SC2086
  cat ${PKG_RTXT[$pkg]} | awk -v pkg="$pkg" '
    FNR==NR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[k]=v; typ[k]=$1; next }
    { k=$2" "$3; if (!(k in val) || seen[k]++) next
      cls[$2]=1; body[$2]=body[$2] "    public static final " typ[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (c in cls) print "  public static final class " c " {\n" body[c] "  }"
          print "}" }' "$OUT/r-txt/R.txt" - > "$GEN/${pkg//.//}/R.java"
done

# 7. Tell Robolectric (binary resources mode) where manifest and resources are.
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
P
