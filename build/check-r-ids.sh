#!/bin/sh
# Fails the build if resources.ap_ contains an entry whose id differs from the hand-written R.java
# (aapt silently gives unpinned resources the free "gap" ids, e.g. 0x7f020000).
set -e
RJAVA=$1; APK=$2; OUT=$(dirname "$APK")
# R.java's lines read "public static final int name = 2130837505;": the ids are printed in hex
awk '/static final class/ {t=$5} /public static final int/ {v=$7; gsub(/;/,"",v); printf "%s/%s 0x%08x\n", t, $5, v}' "$RJAVA" | sort > "$OUT/r-ids.txt"
aapt dump resources "$APK" | sed -n 's/.*spec resource \(0x[0-9a-f]*\) [^:]*:\([^:]*\): .*/\2 \1/p' | sort > "$OUT/table-ids.txt"
comm -23 "$OUT/table-ids.txt" "$OUT/r-ids.txt" > "$OUT/id-mismatch.txt"
if [ -s "$OUT/id-mismatch.txt" ]; then
  echo "resources.ap_ entries not matching R.java (add them to R.java + res/values/public.xml):"; cat "$OUT/id-mismatch.txt"; exit 1
fi
echo "R.java check OK: $(wc -l < "$OUT/table-ids.txt") table entries match R.java"
