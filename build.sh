#!/usr/bin/env bash
# Builds R.java and packages the resources it names; fails unless aapt gives each R.java's own id.
set -euo pipefail
cd "$(dirname "$0")"
r=src/main/java/com/ralnerex/science15221/R.java
rm -rf build && mkdir -p build/classes build/gen
javac -d build/classes "$r"
cp -r src/main/res build/res
# aapt's <public> entries, from R.java; a style takes the dotted name that values give it.
awk 'BEGIN { print "<resources>" }
FILENAME ~ /xml$/ { if (split($0, a, "<style name=\"") > 1) { n = a[2]; sub(/".*/, "", n); s = n; gsub(/\./, "_", s); style[s] = n }; next }
/ class / { t = $5 }
/ int / { split($4, p, /[=;]/); if (t == "style") p[1] = style[p[1]]
  printf "<public type=\"%s\" name=\"%s\" id=\"%s\" />\n", t, p[1], p[2] }
END { print "</resources>" }' src/main/res/values/*.xml "$r" > build/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S build/res -J build/gen -F build/app.apk \
  -I "$(dpkg -L android-framework-res | grep 'framework-res\.apk$')"
pairs() { grep -o '[A-Za-z0-9_]*=0x[0-9a-f]*' "$1" | sort; }
diff <(pairs "$r") <(pairs build/gen/R.java)
echo "resources at R.java's ids: $(pairs "$r" | wc -l) passed, 0 failed"
