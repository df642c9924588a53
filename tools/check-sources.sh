#!/usr/bin/env bash
# Compiles the given sources (and what they name, from the source path) against the build's class
# path, into a build folder of its own, so several people can check their files side by side
# without touching target/. R classes are made anew from src/main/res first.
# Usage: tools/check-sources.sh <build dir> <file.java>...   (after one `mvn -o compile`)
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd); OUT=${1:?build dir}; shift
mkdir -p "$OUT"
[ -f "$BASE/target/dep-classpath.txt" ] || (cd "$BASE" && mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/dep-classpath.txt >/dev/null)
cp "$BASE/target/aar-paths.txt" "$OUT/aar-paths.txt"
bash "$BASE/tools/android-res.sh" "$BASE" "$OUT" "$(sed -n 's|.*<android.extraPackages>\(.*\)</android.extraPackages>.*|\1|p' "$BASE/pom.xml")" >/dev/null || exit 1
find "$OUT/generated-sources/r" -name '*.java' > "$OUT/r-sources.txt"
rm -rf "$OUT/check-classes"; mkdir -p "$OUT/check-classes"
javac -nowarn -Xmaxerrs 100000 -implicit:none -proc:none -d "$OUT/check-classes" \
  -cp "$OUT/classes:$BASE/target/classes:$(cat "$BASE/target/dep-classpath.txt")" \
  -sourcepath "$BASE/src/main/java:$BASE/stubs:$OUT/generated-sources/r" \
  @"$OUT/r-sources.txt" "$@" 2>&1 | grep -v '^Note:'
