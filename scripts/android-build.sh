#!/usr/bin/env bash
# The Android part of the Maven build (pom.xml calls it; it needs what the dependency plugin put in
# target/ first).
#   main "<packages>": unpack the AARs, run aapt (R classes and target/resources.ap_), then compile
#                      the listed folders of src/main/java and stubs/lib with kotlinc and javac.
#   test:              compile src/test/java and stubs/server into target/test-classes, and write
#                      Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.dalvirex.mybodytransform
R_PACKAGES=com.dalvirex.mybodytransform:com.dalvirex.mybodytransform.home:com.dalvirex.mybodytransform.login:com.dalvirex.mybodytransform.splashscreen:com.dalvirex.mybodytransform.userdetail:com.dalvirex.core.presentation
KC=$T/kotlinc
# Adds to each R a class <kind> holding the given fields of the class <staged as>.
ALIAS_CLASS='
import re, sys
kind, staged_as, names = sys.argv[1], sys.argv[2], set(sys.argv[3].split("|"))
for path in sys.argv[4:]:
    text = open(path).read()
    m = re.search(r"public static final class " + staged_as + r" \{(.*?)\n    \}", text, re.S)
    if not m:
        continue
    fields = [l for l in m.group(1).split("\n") if re.search(r"int (\w+)=", l) and re.search(r"int (\w+)=", l).group(1) in names]
    cls = "    public static final class " + kind + " {\n" + "\n".join(fields) + "\n    }\n"
    text = text[:text.rindex("}")] + cls + "}\n"
    open(path, "w").write(text)
'
DEDUPE_ATTRS='
import re, sys
for path in sys.argv[1:]:
    text = open(path, encoding="utf-8").read()
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r"<attr name=\"([^\"]+)\"[^>]*/>", one, m.group(0))
    new = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, text, flags=re.S)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
'

# Unzips each AAR once: classes and libs into one class folder, the rest kept for aapt.
unpack() { # <aar folder> <class folder> <unpacked folder>
  local aar name
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ -d "$3/$name" ] && continue
    unzip -q -o "$aar" -d "$3/$name"
    [ -f "$3/$name/classes.jar" ] && unzip -q -o "$3/$name/classes.jar" -d "$2"
    for lib in "$3/$name"/libs/*.jar; do
      [ -e "$lib" ] && unzip -q -o "$lib" -d "$2"
    done
    if [ -d "$3/$name/res" ]; then
      # AAPT2-era XML that aapt 1 rejects.
      find "$3/$name/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|(android:[A-Za-z]+)" format="[^"]*"|\1"|g' \
        -e 's|format="[^"]*" (name="android:[A-Za-z]+")|\1|g' \
        -e 's|"@id/|"@+id/|g'
      # A second <attr> of one name in one declare-styleable.
      find "$3/$name/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r python3 -c "$DEDUPE_ATTRS"
    fi
  done
}

classpath() { # <file written by dependency:build-classpath>
  local cp
  cp=$(cat "$1")
  # android-all goes last.
  local all
  all=$(tr ':' '\n' <<<"$cp" | grep '/android-all/' || true)
  cp=$(tr ':' '\n' <<<"$cp" | grep -v '/android-all/' | paste -sd: -)
  echo "$cp:$all"
}

kotlinc() {
  java -Xmx2g -cp "$KC/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -jvm-target 1.8 -no-stdlib -no-reflect -Xskip-metadata-version-check -nowarn \
    -Xplugin="$KC/kotlin-android-extensions.jar" \
    -P "plugin:org.jetbrains.kotlin.android:package=$APP_PACKAGE" \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
    "$@"
}

main() {
  unpack "$T/aars" "$T/aar-classes" "$T/aar"

  # Resources. aapt 1 knows no res/navigation or res/font: graphs go in as xml resources and fonts
  # as raw ones (ResourcesCompat.getFont reads a font file from either), and R gets a navigation
  # and a font class with the same ids.
  local staged=$T/res-staged gen=$T/generated/r kinds="navigation:xml font:raw" kind
  rm -rf "$staged" && mkdir -p "$staged"
  cp -r src/main/res/. "$staged/"
  for kind in $kinds; do
    if [ -d "$staged/${kind%:*}" ]; then
      mkdir -p "$staged/${kind#*:}" && mv "$staged/${kind%:*}"/* "$staged/${kind#*:}/" && rmdir "$staged/${kind%:*}"
    fi
  done
  local resargs=(-S "$staged") pkgs=$R_PACKAGES dir pkg
  for dir in "$T"/aar/*/; do
    [ -d "$dir/res" ] && resargs+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
    fi
  done
  rm -rf "$gen.new" && mkdir -p "$gen.new"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    "${resargs[@]}" -I "$FRAMEWORK" -J "$gen.new" --extra-packages "$pkgs" -F "$T/resources.ap_"
  for kind in $kinds; do
    [ -d "src/main/res/${kind%:*}" ] || continue
    local names
    names=$(ls "src/main/res/${kind%:*}" | sed 's/\.[^.]*$//' | paste -sd'|' -)
    find "$gen.new" -name R.java -print0 | xargs -0 python3 -c "$ALIAS_CLASS" "${kind%:*}" "${kind#*:}" "$names"
  done
  # R classes are compiled again only when the resources changed.
  if [ ! -d "$T/r-classes" ] || ! diff -rq "$gen" "$gen.new" >/dev/null 2>&1; then
    rm -rf "$gen" "$T/r-classes" && mv "$gen.new" "$gen" && mkdir -p "$T/r-classes"
    find "$gen" -name R.java > "$T/r-sources.txt"
    javac -nowarn -encoding UTF-8 -source 8 -target 8 -d "$T/r-classes" @"$T/r-sources.txt"
  else
    rm -rf "$gen.new"
  fi

  local cp
  cp=$T/r-classes:$T/aar-classes:$(classpath "$T/classpath.txt")
  local sources=() entry
  for entry in $1; do sources+=("src/main/java/$entry"); done
  [ -d stubs/lib ] && sources+=(stubs/lib)
  mkdir -p "$T/classes"
  kotlinc -d "$T/classes" -cp "$cp" "${sources[@]}"
  find "${sources[@]}" -name '*.java' > "$T/java-sources.txt"
  if [ -s "$T/java-sources.txt" ]; then
    javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -cp "$cp:$T/classes" -d "$T/classes" @"$T/java-sources.txt"
  fi
  cp -r "$T/r-classes/." "$T/classes/"
}

test() {
  unpack "$T/test-aars" "$T/test-aar-classes" "$T/test-aar"
  # Kotlin 2 metadata in androidx.test:monitor crashes kotlinc 1.7.
  rm -f "$T"/test-aar-classes/META-INF/*.kotlin_module
  local cp sources=()
  cp=$T/classes:$T/aar-classes:$T/test-aar-classes:$(classpath "$T/test-classpath.txt")
  [ -d src/test/java ] && sources+=(src/test/java)
  [ -d stubs/server ] && sources+=(stubs/server)
  mkdir -p "$T/test-classes"
  if [ ${#sources[@]} -gt 0 ]; then
    if find "${sources[@]}" -name '*.kt' | grep -q .; then
      kotlinc -d "$T/test-classes" -cp "$cp" -Xfriend-paths="$T/classes" "${sources[@]}"
    fi
    find "${sources[@]}" -name '*.java' > "$T/test-java-sources.txt"
    if [ -s "$T/test-java-sources.txt" ]; then
      javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -cp "$T/test-classes:$cp" -d "$T/test-classes" @"$T/test-java-sources.txt"
    fi
  fi
  [ -d stubs/server ] && find stubs/server -type f ! -name '*.java' ! -name '*.kt' -exec cp {} "$T/test-classes/" \;
  mkdir -p "$T/test-config/com/android/tools"
  echo "android_resource_apk=$T/resources.ap_" > "$T/test-config/com/android/tools/test_config.properties"
}

"$@"
