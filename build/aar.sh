#!/bin/bash
# Maven puts no AAR on a class path. The dependency plugin copies the app's AARs to
# target/aar-files/main and the tests' to target/aar-files/test; this unpacks each under target/aar
# (aapt.sh takes the app's res/ from there) and puts the classes of its classes.jar and libs/*.jar
# into the class folder $1 (the app's) or $2 (the tests'), where javac and the tests find them.
set -e
for pair in "main:$1" "test:$2"; do
  kind=${pair%%:*}; dest=${pair#*:}
  mkdir -p "$dest" target/aar/$kind
  for f in target/aar-files/$kind/*.aar; do
    d=target/aar/$kind/$(basename "$f" .aar)
    [[ -e $d/.done ]] && continue
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [[ -f $j ]] && { unzip -qqo "$j" -x 'META-INF/*' -d "$dest" 2>/dev/null || [[ $? == 11 ]]; }
    done
    touch "$d/.done"
  done
done
