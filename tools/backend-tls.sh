#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-test-resources: makes the backend stand-in's TLS key and its self-signed
# certificate for the host names in stubs/hosts (server.p12), and a trust store holding that certificate (trust.p12).
# Surefire hands them to the test JVM (javax.net.ssl.keyStore / trustStore): the stand-in serves HTTPS, the app trusts it.
# Usage: backend-tls.sh <basedir> <build dir>
set -euo pipefail
HOSTS=$1/stubs/hosts DIR=$2/backend-tls
[ -f "$DIR/trust.p12" ] && exit 0
mkdir -p "$DIR"
SAN=$(awk '/^127/ { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$HOSTS")
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend -ext "SAN=$SAN" \
  -keystore "$DIR/server.p12" -storepass backend
keytool -exportcert -alias backend -keystore "$DIR/server.p12" -storepass backend -file "$DIR/backend.cer"
keytool -importcert -noprompt -alias backend -file "$DIR/backend.cer" -keystore "$DIR/trust.p12" -storepass backend
