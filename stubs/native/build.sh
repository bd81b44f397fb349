#!/bin/bash
# Builds the JNI stand-ins of this folder (one lib<name>.so per <name>.c) into $1, which the
# tests get as java.library.path. Stand-ins for the app's native libraries; see README.
set -euo pipefail
OUT=$1; DIR=$(cd "$(dirname "$0")" && pwd)
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$OUT"
for c in "$DIR"/*.c; do
  [ -e "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$OUT/lib$(basename "$c" .c).so" "$c" -lpthread
done
