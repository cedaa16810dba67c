#!/usr/bin/env bash
# Developer aid: compiles the named files/dirs with javac against the full class path, with
# src/main/java and stubs on the source path and a freshly made R; prints only the errors in the
# named files.
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
CP="$(cat target/cp.txt):$(ls target/aar/*/classes.jar | paste -sd: -)"
tmp=$(mktemp -d)
if ! GEN=$tmp/r APK=$tmp/res.apk SKIP_CLASSES=1 bash build/prepare.sh > $tmp/aapt.log 2>&1; then
  echo "aapt failed (using the last good R):"; grep -v '^$' $tmp/aapt.log | head -20
  rm -rf $tmp/r; cp -r target/generated-sources/r $tmp/r
fi
files=()
for a in "$@"; do
  a=$(realpath --relative-to=. "$a")
  if [ -d "$a" ]; then while IFS= read -r f; do files+=("$f"); done < <(find "$a" -name '*.java'); else files+=("$a"); fi
done
javac -d "$tmp/out" -cp "$CP" -sourcepath src/main/java:stubs:$tmp/r -Xmaxerrs 100000 \
  -nowarn -proc:none -encoding UTF-8 "${files[@]}" 2>&1 | python3 -c '
import sys, re
want=set(sys.argv[1:]); keep=False; n=0
for l in sys.stdin:
    m=re.match(r"(\S+\.java):\d+: (error|warning):", l)
    if m:
        keep = m.group(1) in want and m.group(2)=="error"; n += keep
    elif re.match(r"\d+ (error|warning)", l): keep=False
    if keep: sys.stdout.write(l)
print(f"{n} error(s) in the named files")
' "${files[@]}"
rm -rf "$tmp"
