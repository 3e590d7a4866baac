#!/usr/bin/env bash
# Makes the self-signed key of the server stand-in once; the test JVM trusts it as its trust store.
set -euo pipefail
[ -f "$1" ] && exit 0
mkdir -p "$(dirname "$1")"
san=$(grep -v '^#' "$(dirname "$0")/../stubs/hosts" | awk 'NF>1{for(i=2;i<=NF;i++) printf "dns:%s,", $i}')
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext "SAN=${san}ip:127.0.0.1" -storetype PKCS12 -keystore "$1" -storepass stubpass -keypass stubpass >/dev/null
